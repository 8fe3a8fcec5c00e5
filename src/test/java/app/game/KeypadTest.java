package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import app.game.com.renderedideas.platform.GameMIDlet;

/** Job 14 on a phone without touch (src/test/resources/app/game/keypad-device.xml), in a JVM of its own. */
public class KeypadTest extends GameHarness {
    @Test(timeout = 90000)
    public void theKeysMoveTheCursorAndFireTapsAtIt() throws Exception {
        startGame("--device", "app/game/keypad-device.xml");
        assertFalse(GameMIDlet.instance.isTouchSupported());
        assertEquals(Screen.width / 2, InputHandler.cursor.x);
        Button toys = (Button) read(Screen.currentScreen, "toyButton");
        while (InputHandler.cursor.x > toys.centerX) {
            key(canvas().getKeyCode(Canvas.LEFT));
        }
        while (InputHandler.cursor.y < toys.centerY) {
            key(Canvas.KEY_NUM8);
        }
        assertFalse(((Boolean) read(CatGameScreen.class, "panelOpen")).booleanValue());
        key(canvas().getKeyCode(Canvas.FIRE));
        assertTrue(((Boolean) read(CatGameScreen.class, "panelOpen")).booleanValue());
        assertEquals("", loopErrors());
    }
}
