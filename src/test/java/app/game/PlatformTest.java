/*
 * Checks platform pieces under the running game: the settings store, cutting sprite sheets into
 * frames, multipoint touch input, the backlight thread and the sound table. Each test starts the
 * game, then either calls the platform class directly or feeds events and reads the state they
 * change. The multipoint API and DeviceControl classes used here expose counters such as
 * listenerCount, calls and lastLevel, which the tests read.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

import com.nokia.mid.ui.DeviceControl;
import com.nokia.mid.ui.multipointtouch.MultipointTouch;

import app.game.com.renderedideas.platform.Frame;
import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.PlatformUtils;
import app.game.com.renderedideas.platform.SoundClip;

public class PlatformTest extends GameHarness {
    @Test
    public void settingsAreReadBackFromTheRecordStore() throws Exception {
        startGame();
        // Two settings are written, then the private static cache is nulled by reflection so both
        // values must come back from the record store.
        PlatformUtils.setSetting("first", "1");
        PlatformUtils.setSetting("second", "2");
        Field cache = PlatformUtils.class.getDeclaredField("settings");
        cache.setAccessible(true);
        cache.set(null, null);
        assertEquals("1", PlatformUtils.getSetting("first"));
        assertEquals("2", PlatformUtils.getSetting("second"));
    }

    @Test
    public void aSheetIsCutIntoTheFramesOfItsSpritesFile() throws Exception {
        startGame();
        // The loop pairs the nth spr entry's w and h in the .sprites file with the nth loaded
        // frame, checks each frame image is as wide as its frame, and the final count check
        // catches extra frames.
        Frame[] frames = Frame.load("fonts/orangeFont");
        Matcher spr = Pattern.compile("<spr .* w=\"(\\d+)\" h=\"(\\d+)\"").matcher(
                new Scanner(getClass().getResourceAsStream("/fonts/orangeFont.sprites")).useDelimiter("\\A").next());
        int i = 0;
        for (; spr.find(); ++i) {
            assertEquals(Integer.parseInt(spr.group(1)), frames[i].width);
            assertEquals(Integer.parseInt(spr.group(2)), frames[i].height);
            assertEquals(frames[i].width, frames[i].image.getWidth());
        }
        assertEquals(i, frames.length);
    }

    /** A pointer of the multipoint API presses, drags and lets go of the box. */
    @Test
    public void multipointTouchReachesTheGameUntilGesturesAreOff() throws Exception {
        startGame();
        tapButton("toyButton");
        tapButton("boxButton");
        waitFor("the box", () -> GameManager.box != null);
        Box box = (Box) GameManager.box;
        MultipointTouch touch = MultipointTouch.getInstance();
        // The game has registered exactly one multipoint listener by now.
        assertEquals(1, touch.listenerCount());
        int y = box.position.y;
        synchronized (Screen.lock) { // no frame runs between the events
            // Pointer 1 presses 20 px left of the box and drags it to x 100; after the release, a
            // further drag by the same pointer leaves the box at 100.
            touch.feed(1, MultipointTouch.POINTER_PRESSED, box.position.x - 20, y);
            touch.feed(1, MultipointTouch.POINTER_DRAGGED, 100, y);
            assertEquals(100, box.position.x);
            touch.feed(1, MultipointTouch.POINTER_RELEASED, 100, y);
            touch.feed(1, MultipointTouch.POINTER_DRAGGED, 150, y);
            assertEquals(100, box.position.x);
        }
        // disableGestures removes the game's listener, bringing the count to 0.
        GameMIDlet.instance.disableGestures();
        assertEquals(0, touch.listenerCount());
        assertEquals("", loopErrors());
    }

    @Test
    public void theBacklightIsLitUntilTheKeeperStops() throws Exception {
        startGame();
        waitFor("the backlight", () -> DeviceControl.calls > 0);
        // The keeper sets the lights to level 100.
        assertEquals(100, DeviceControl.lastLevel);
        Thread thread = null;
        // The keeper's thread is the one with BacklightKeeper anywhere in its stack; the last
        // match found is kept.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                thread = e.getClassName().equals(BacklightKeeper.class.getName()) ? t : thread;
            }
        }
        int calls = DeviceControl.calls;
        thread.interrupt(); // ends its 10 s sleep early
        waitFor("another setLights", () -> DeviceControl.calls > calls);
        ((BacklightKeeper) read(GameMIDlet.instance, "backlight")).stop();
        // After stop, one more interrupt cuts its sleep short, so the thread can end within the 5
        // s join.
        thread.interrupt();
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void aMappedSoundIsLoadedAndAnUnmappedOneIgnored() throws Exception {
        startGame();
        // Each play and its check run under the lock, so no frame touches the pool between them.
        synchronized (Screen.lock) {
            SoundManager.playSound(IntConstants.soundCatAngry);
            assertTrue(SoundManager.soundPool.get(IntConstants.soundCatAngry) instanceof SoundClip);
            SoundManager.playSound(IntConstants.soundRain);
            assertEquals(0, SoundManager.soundPool.table.size());
            SoundManager.playSound(IntConstants.soundCatFall);
            assertTrue(SoundManager.soundPool.get(IntConstants.soundCatFall) instanceof SoundClip);
        }
        assertEquals("", loopErrors());
    }
}
