/*
 * Plays the bathroom in the running game: the wash in the order soap, shower, then toys; each toy
 * in and out; and the cat dragged onto the stool. The game starts once per JVM and all tests share
 * it, so each test enters the room afresh and ends by checking that the game loop printed no
 * caught errors.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BathroomTest extends GameHarness {
    /**
     * Reads a Boolean field, static or not, through the harness's reflection.
     */
    static boolean flag(Object target, String field) throws Exception {
        return ((Boolean) read(target, field)).booleanValue();
    }

    /** Enters the bathroom; with toys, moves it on to the toys phase as the end of the wash does. */
    static void enterBathroom(boolean toys) throws Exception {
        // enterRoom goes back to the living room first, so this works whatever room an earlier
        // test left.
        startGame();
        enterRoom("bathroomButton", 3);
        assertEquals(1003, CatGameScreen.bathroomPhase);
        if (toys) {
            // Jumps straight to the phase that the end of the wash sets, skipping soap and shower,
            // then waits for the toys button.
            CatGameScreen.bathroomPhase = 1005;
            waitFor("the toys button", new Condition() {
                public boolean holds() throws Exception {
                    return flag(Screen.currentScreen, "toyShown");
                }
            });
        }
    }

    /**
     * Taps on shower and toys before the soap must change nothing; the soap, dragged over the cat
     * until bubbles show, moves the phase from 1003 to 1004.
     */
    @Test
    public void theBathGoesSoapThenShowerThenToysAndRecordsTheBathTime() throws Exception {
        enterBathroom(false);
        tapButton("showerButton");
        tapButton("toyButton");
        assertNull("no shower before the soap", GameManager.shower);
        assertFalse("no toys before the wash", flag(CatGameScreen.class, "panelOpen"));

        tapButton("soapButton");
        final Overlay soap = GameManager.bathTubItem;
        assertNotNull("the soap", soap);
        press(soap.position.x, soap.position.y);
        canvas().pointerDragged(120, 100); // above the cat's head
        waitFor("the bubbles", new Condition() {
            public boolean holds() throws Exception {
                return flag(soap, "showBubbles");
            }
        });
        release(120, 100);
        assertEquals(1004, CatGameScreen.bathroomPhase);

        // Set by hand so the test can see the finished wash clear it; the time taken before the
        // shower is the lower bound for the recorded bath time.
        CatGameScreen.bathroomHighlight = true;
        long before = System.currentTimeMillis();
        tapButton("showerButton");
        assertNotNull("the shower", GameManager.shower);
        // The test expects animation 20 during the wash and 21 once it ends.
        assertEquals("the wash", 20, CatPlayer.instance.animation.currentAnimation);
        waitFor("the end of the wash", new Condition() {
            public boolean holds() {
                return CatPlayer.instance.animation.currentAnimation == 21;
            }
        });
        waitFor("the toys phase", new Condition() {
            public boolean holds() {
                return CatGameScreen.bathroomPhase == 1005;
            }
        });
        assertFalse("the bath need is met", CatGameScreen.bathroomHighlight);
        assertTrue(((Long) read(CatPlayer.instance.needs, "lastBathTime")).longValue() >= before);
        // The end of the wash removes both the shower and the soap from the game manager.
        assertNull(GameManager.shower);
        assertNull(GameManager.bathTubItem);
        pause(100);
        tapButton("toyButton");
        assertTrue("the toys panel", flag(CatGameScreen.class, "panelOpen"));
        assertEquals("", loopErrors());
    }

    /**
     * Each pair is a toy button and the GameManager field holding its object; the object is kept
     * in a local so that, after the second tap, the test can check it is also gone from the entity
     * list.
     */
    @Test
    public void eachToyEntersTheBathroomAndASecondTapRemovesIt() throws Exception {
        enterBathroom(true);
        String[][] toys = { { "bucketButton", "bucket" }, { "ratButton", "ratToy" }, { "duckButton", "duck" },
                { "stoolButton", "stool" } };
        for (int i = 0; i < toys.length; ++i) {
            tapButton("toyButton");
            tapButton(toys[i][0]);
            Object toy = read(GameManager.class, toys[i][1]);
            assertNotNull(toys[i][1], toy);
            assertTrue(inRoom(toy));
            tapButton("toyButton");
            tapButton(toys[i][0]);
            assertNull(toys[i][1], read(GameManager.class, toys[i][1]));
            assertFalse(inRoom(toy));
        }
        assertEquals("", loopErrors());
    }

    /**
     * The stool is dragged beside the cat, which should switch the cat to animation 7; the cat is
     * then dropped on the stool's top, its y less the stool image height, and must take the
     * stool's x.
     */
    @Test
    public void theCatDraggedOntoTheStoolStaysThere() throws Exception {
        enterBathroom(true);
        tapButton("toyButton");
        tapButton("stoolButton");
        final Stool stool = GameManager.stool;
        final CatPlayer cat = CatPlayer.instance;
        drag(stool.position.x, stool.position.y, cat.position.x + 30, stool.position.y);
        waitFor("the cat beside the stool", new Condition() {
            public boolean holds() {
                return cat.animation.currentAnimation == 7;
            }
        });
        drag(cat.position.x, cat.position.y, stool.position.x, stool.position.y - Assets.stoolImage.getHeight());
        assertTrue(Stool.stoolPlaced);
        assertEquals(stool.position.x, cat.position.x);
        assertEquals("", loopErrors());
    }
}
