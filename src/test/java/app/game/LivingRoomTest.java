/*
 * Exercises the living room by tapping, dragging and pressing keys on the running game, then
 * checking its static state: toys, food dishes, need highlights, the sound setting and the quit
 * dialog. Helpers wrap the two-tap toy panel, polling for a cat animation, and answering the quit
 * form by invoking the MIDlet's own command. Fields changed from the test thread are set inside
 * Screen.lock so no game frame runs halfway through a change.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.PlatformUtils;

/** The living room (toys, feeding, needs, sound and quitting). Name order: the quit test, which leaves the game, runs last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LivingRoomTest extends GameHarness {
    static CatPlayer cat() {
        return CatPlayer.instance;
    }

    /**
     * Opens the toy panel, then taps the given toy on it; calling it twice for the same toy takes
     * that toy back out, as the toy test shows.
     */
    static void toy(String button) throws Exception {
        tapButton("toyButton");
        tapButton(button);
    }

    /**
     * Polls until the cat's current animation equals the given index; the index is final because
     * the anonymous Condition captures it.
     */
    static void waitForAnimation(final int animation) throws Exception {
        waitFor("cat animation " + animation, new Condition() {
            public boolean holds() {
                return cat().animation.currentAnimation == animation;
            }
        });
    }

    @Test
    public void boxDragMovesItTheCatWalksToItAndSitsOnIt() throws Exception {
        startGame();
        toy("boxButton");
        final Box box = GameManager.box;
        assertTrue(inRoom(box));
        // The drag starts 25 px left of the box's x and 20 px below its y and ends at x 110, so
        // the check only needs the box's x to fall below 192.
        drag(box.position.x - 25, box.position.y + 20, 110, box.position.y + 20);
        assertTrue("the box went left", box.position.x < 192);
        final int left = cat().position.x;
        // Dragging the box right to x 220 sets the cat walking; the wait ends once the cat stands
        // exactly 100 px left of the box in animation 7.
        drag(box.position.x, box.position.y + 20, 220, box.position.y + 20);
        waitFor("the cat beside the box", new Condition() {
            public boolean holds() {
                return box.position.x - cat().position.x == 100 && cat().animation.currentAnimation == 7;
            }
        });
        assertTrue(cat().facingRight);
        assertTrue("the cat walked right", cat().position.x > left);

        // Dropping the cat 60 px above the box puts it on the box: its x snaps to the box's x and
        // Box.catOnBox is set.
        drag(cat().position.x, cat().position.y, box.position.x, box.position.y - 60);
        assertEquals("on the box", box.position.x, cat().position.x);
        assertTrue(Box.catOnBox);
        // The pause lets frames run, so the checks show the cat stays at the box's x and idles in
        // animation 0.
        pause(400);
        assertEquals("still on the box", box.position.x, cat().position.x);
        assertEquals(0, cat().animation.currentAnimation);
        // The cat is placed 50 px right of the box and onCollide moves it to box x + 100 facing
        // left, all with no frame running in between.
        synchronized (Screen.lock) { // a cat meeting the box from the right stays on the right
            cat().position.x = box.position.x + 50;
            box.onCollide(cat());
            assertEquals(box.position.x + 100, cat().position.x);
            assertFalse(cat().facingRight);
        }
        // A second tap on the box button removes the box and clears GameManager.box.
        toy("boxButton");
        assertNull(GameManager.box);
        assertEquals("", loopErrors());
    }

    @Test
    public void dishServedIsEatenThenEmptyAndTheNextIsFull() throws Exception {
        startGame();
        tapButton("foodButton");
        tapButton("fishButton");
        // The image of the dish's first animation frame tells the fish dish from the cat food
        // dish.
        PaddleEntity dish = GameManager.panelItem;
        assertTrue(inRoom(dish));
        assertSame("the fish dish", Assets.fishItem, dish.animation.frames[0][0].image);
        waitFor("the cat at the dish", new Condition() {
            public boolean holds() {
                return CatPlayer.eatingActive;
            }
        });
        synchronized (Screen.lock) {
            // Setting panelHighlight by hand gives the food need something to clear, so the later
            // false check proves that eating met the need.
            CatGameScreen.panelHighlight = true;
            CatPlayer.eatFrames = 400; // skips the 16 s the cat waits before eating
        }
        // Waiting for animation 14 and then finding emptyDish still false shows the dish is not
        // empty when that animation starts.
        waitForAnimation(14);
        assertFalse("the food need is met", CatGameScreen.panelHighlight);
        assertFalse(CatPlayer.emptyDish);
        synchronized (Screen.lock) {
            CatPlayer.emptyDishFrames = 800; // and the 32 s it eats
        }
        waitFor("the empty dish", new Condition() {
            public boolean holds() {
                return CatPlayer.emptyDish;
            }
        });

        // Serving the other food replaces the empty fish dish: the old dish leaves the room and
        // the new one is full; a second tap on the same food removes it, leaving panelItem null.
        tapButton("foodButton");
        tapButton("catFoodButton");
        assertFalse(inRoom(dish));
        assertSame("the cat food dish", Assets.catFoodItem, GameManager.panelItem.animation.frames[0][0].image);
        assertFalse("full again", CatPlayer.emptyDish);
        tapButton("foodButton");
        tapButton("catFoodButton");
        assertNull(GameManager.panelItem);
        assertEquals("", loopErrors());
    }

    @Test
    public void needPastItsThresholdBlinksUntilMetAndItsTimeIsKept() throws Exception {
        startGame();
        synchronized (Screen.lock) {
            // A last toy-list time 2200 s in the past pushes the toy need past its threshold,
            // which sets toyHighlight and starts the blinking.
            cat().needs.setLastToyListTime(System.currentTimeMillis() - 2200 * 1000L);
        }
        // The first wait catches a blink-on moment with the highlight set, the second a blink-off
        // moment, so the button is seen to toggle.
        waitFor("the toys button blinking", new Condition() {
            public boolean holds() throws Exception {
                return CatGameScreen.toyHighlight && ((Boolean) read(Screen.currentScreen, "blinkOn")).booleanValue();
            }
        });
        waitFor("the toys button shown again", new Condition() {
            public boolean holds() throws Exception {
                return !((Boolean) read(Screen.currentScreen, "blinkOn")).booleanValue();
            }
        });
        // before is taken first, so the saved time can be checked to be no earlier than the taps
        // that met the need.
        long before = System.currentTimeMillis();
        tapButton("toyButton");
        tapButton("toyButton");
        assertFalse(CatGameScreen.toyHighlight);
        pause(300);
        // The pause lets frames run, showing the highlight does not come back on its own.
        assertFalse("stays met", CatGameScreen.toyHighlight);

        // a new run: the settings are read back from the record store
        Field cache = PlatformUtils.class.getDeclaredField("settings");
        // The settings field is private and static, so it is opened by reflection and nulled with
        // a null target, under the PlatformUtils class lock.
        cache.setAccessible(true);
        synchronized (PlatformUtils.class) {
            cache.set(null, null);
        }
        pause(5);
        Long kept = (Long) read(cat().needs, "lastToyListTime");
        assertTrue(kept.longValue() >= before);
        // The live tracker and a freshly built CatNeedsTracker must hold the same time, which
        // shows the time went to the store and was read back.
        assertEquals(kept, read(new CatNeedsTracker(), "lastToyListTime"));
        assertEquals("", loopErrors());
    }

    @Test
    public void soundToggleFlipsTheSettingTheSoundsObey() throws Exception {
        startGame();
        // Sound starts enabled; one tap on the toggle turns it off and stores the string "false"
        // under soundEnable.
        assertTrue(GameBootstrap.soundEnabled);
        tapButton("soundToggleButton");
        assertFalse(GameBootstrap.soundEnabled);
        assertEquals("kept for the next run", "false", PlatformUtils.getSetting("soundEnable"));
        synchronized (Screen.lock) {
            // Releasing all sounds empties soundPool, so a cry found there later can only have
            // been loaded after this point.
            SoundManager.releaseAll();
        }
        toy("spiderButton"); // the spider far away: the cat cries
        // The wait for animation 12 and 300 ms more give the cry time to play before checking that
        // nothing was pooled while sound was off.
        waitForAnimation(12);
        pause(300);
        assertFalse("silent", SoundManager.soundPool.containsKey(IntConstants.soundCatCry));
        // With sound on again, the wait below expects the cry to be loaded into the pool.
        tapButton("soundToggleButton");
        assertTrue(GameBootstrap.soundEnabled);
        assertEquals("true", PlatformUtils.getSetting("soundEnable"));
        waitFor("the cry", new Condition() {
            public boolean holds() {
                return SoundManager.soundPool.containsKey(IntConstants.soundCatCry);
            }
        });
        // The second spider tap removes the spider again.
        toy("spiderButton");
        assertEquals("", loopErrors());
    }

    @Test
    public void toyTapPutsEachToyInTheRoomAndASecondTapRemovesIt() throws Exception {
        startGame();
        // Each row pairs a toy button with the GameManager static field that holds that toy; the
        // loop adds and removes each toy in turn and checks both the field and its place in the
        // room.
        String[][] toys = { { "boxButton", "box" }, { "spiderButton", "dropItemB" }, { "bookButton", "dropItemC" },
                { "toyFishButton", "bottle" } };
        for (int i = 0; i < toys.length; ++i) {
            toy(toys[i][0]);
            Object toy = read(GameManager.class, toys[i][1]);
            assertNotNull(toys[i][1], toy);
            assertTrue(inRoom(toy));
            toy(toys[i][0]);
            assertNull(toys[i][1], read(GameManager.class, toys[i][1]));
            assertFalse(inRoom(toy));
        }
        // The toy fish is placed once more to see the cat run after it in animation 6, then
        // removed.
        toy("toyFishButton");
        waitForAnimation(6); // the cat runs after the toy fish
        toy("toyFishButton");
        assertEquals("", loopErrors());
    }

    /**
     * Waits until the display shows a Form, checks that its first item asks the quit question,
     * then calls commandAction with the MIDlet's command field named here, as pressing that soft
     * key would.
     */
    static void answer(String command) throws Exception {
        waitFor("Quit Game?", new Condition() {
            public boolean holds() {
                return Display.getDisplay(GameMIDlet.instance).getCurrent() instanceof Form;
            }
        });
        Form form = (Form) Display.getDisplay(GameMIDlet.instance).getCurrent();
        assertEquals("Quit Game?", ((StringItem) form.get(0)).getText());
        GameMIDlet.instance.commandAction((Command) read(GameMIDlet.instance, command), form);
    }

    @Test
    public void yesToQuitGameLeavesNoStays() throws Exception {
        startGame();
        // The exit button raises the quit form; answering no must put the game canvas back on the
        // display with the same MIDlet still current.
        tapButton("exitButton");
        answer("noCommand");
        waitFor("the game again", new Condition() {
            public boolean holds() {
                return Display.getDisplay(GameMIDlet.instance).getCurrent() == canvas();
            }
        });
        assertSame(GameMIDlet.instance, MIDletBridge.getCurrentMIDlet());
        key(-7); // the phone's Back
        // Answering yes this time ends the game, which shows as the emulator's current MIDlet
        // changing.
        answer("yesCommand");
        waitFor("the game gone", new Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != GameMIDlet.instance;
            }
        });
        assertEquals("", loopErrors());
    }
}
