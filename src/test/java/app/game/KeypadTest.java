/*
 * Drives the game through keys alone on a device profile without touch: arrow and number keys walk
 * the on-screen cursor onto a button, and fire taps whatever lies under it. The test opens the toy
 * panel this way, then enters the ring game and checks that fire on the hurdles button switches to
 * that game. fireAt skips the walking by setting the cursor straight onto a button's centre.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.game.com.renderedideas.platform.GameMIDlet;

/** Keypad play on a phone without touch (src/test/resources/app/game/keypad-device.xml), in a JVM of its own. */
public class KeypadTest extends GameHarness {
    @Test(timeout = 90000)
    public void theKeysMoveTheCursorAndFireTapsAtIt() throws Exception {
        startGame("--device", "app/game/keypad-device.xml");
        assertFalse(GameMIDlet.instance.isTouchSupported());
        // The cursor starts at half the screen width; each loop below sends one key per pass and
        // stops at the first position at or past the button centre, so the cursor may overshoot by
        // one step.
        assertEquals(Screen.width / 2, InputHandler.cursor.x);
        Button toys = (Button) read(Screen.currentScreen, "toyButton");
        while (InputHandler.cursor.x > toys.centerX) {
            key(canvas().getKeyCode(Canvas.LEFT));
        }
        while (InputHandler.cursor.y < toys.centerY) {
            // KEY_NUM8 must raise the cursor's y for this loop to end.
            key(Canvas.KEY_NUM8);
        }
        // panelOpen is read off the class, so it is static; seeing it false here proves that the
        // fire press, not the walking, opened the panel.
        assertFalse(((Boolean) read(CatGameScreen.class, "panelOpen")).booleanValue());
        key(canvas().getKeyCode(Canvas.FIRE));
        assertTrue(((Boolean) read(CatGameScreen.class, "panelOpen")).booleanValue());

        // in the ring game, once it takes the keys, fire on the hurdles button starts that game and nothing more
        fireAt("playgroundButton");
        // Both state 5 and ringReady must hold before the hurdles button is fired at.
        waitFor("the ring game to take the keys", () -> CatGameScreen.currentState == 5
                && ((Boolean) read(CatGameScreen.class, "ringReady")).booleanValue());
        fireAt("hurdleButton");
        assertTrue(CatGameScreen.hurdleGameActive);
        assertTrue("the cat did not jump", Hurdle.started);
        assertEquals("", loopErrors());
    }

    private static void fireAt(String button) throws Exception {
        // The button is read from the current screen by field name, so the name must match a field
        // there; setting the cursor directly avoids walking it key by key.
        Button b = (Button) read(Screen.currentScreen, button);
        InputHandler.cursor.x = b.centerX;
        InputHandler.cursor.y = b.centerY;
        key(canvas().getKeyCode(Canvas.FIRE));
    }
}
