/*
 * Starts the game and checks that the living-room screen follows the splash, in state 1 on a 240
 * by 400 screen, and that after pause(500) the loop has logged no errors.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.game.com.renderedideas.platform.GameMIDlet;

public class StartTest extends GameHarness {
    @Test
    public void theSplashGivesWayToTheLivingRoom() throws Exception {
        startGame();
        assertTrue(Screen.currentScreen instanceof CatGameScreen);
        assertEquals(1, CatGameScreen.currentState);
        assertEquals(240, Screen.width);
        assertEquals(400, Screen.height);
        assertEquals("My Cat Bella", GameMIDlet.instance.getAppProperty("MIDlet-Name"));
        pause(500);
        assertEquals("", loopErrors());
    }
}
