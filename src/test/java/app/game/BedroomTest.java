/*
 * Plays the bedroom in the shared running game: the cat dropped on the floor and on the bed, each
 * toy added and removed, and the hint hand hiding when the room is entered again. Helpers read the
 * game's fields through the harness's reflection, and the first two tests end by checking that the
 * game loop printed no caught errors.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BedroomTest extends GameHarness {
    static final CatPlayer cat() {
        return CatPlayer.instance;
    }

    static void enterBedroom() throws Exception {
        startGame();
        enterRoom("bedroomButton", 2);
    }

    /**
     * The hand counts as shown only while it is in the entity list and its hidden field is false,
     * so leaving the list and hiding are told apart.
     */
    static boolean hintShown() throws Exception {
        return inRoom(GameManager.heroSelector)
                && !((Boolean) read(GameManager.heroSelector, "hidden")).booleanValue();
    }

    /**
     * Dropped at (200, 120), off the bed, the cat stays awake with animation 0 and settles at x
     * 192; dropped on the bed it takes the bed's x and animation 19, then 20, and the bedroom need
     * is cleared and its time recorded.
     */
    @Test
    public void theCatDroppedOnTheBedSleepsAndOnTheFloorGoesBack() throws Exception {
        enterBedroom();
        tapButton("bedButton");
        assertNotNull("the bed", GameManager.bed);
        CatBedEntity bed = GameManager.bed;

        drag(cat().position.x, cat().position.y, 200, 120);
        assertEquals(0, cat().animation.currentAnimation);
        assertEquals(192, cat().position.x);
        assertFalse(CatPlayer.sleeping);

        // Set by hand so the test can see the sleep clear it; before is the lower bound for
        // lastBedroomTime.
        CatGameScreen.bedroomHighlight = true;
        long before = System.currentTimeMillis();
        drag(cat().position.x, cat().position.y, bed.position.x, bed.position.y);
        assertEquals("asleep", 19, cat().animation.currentAnimation);
        assertEquals(bed.position.x, cat().position.x);
        waitFor("the deeper sleep", new Condition() {
            public boolean holds() {
                return cat().animation.currentAnimation == 20;
            }
        });
        assertFalse("the bed need is met", CatGameScreen.bedroomHighlight);
        assertTrue(((Long) read(cat().needs, "lastBedroomTime")).longValue() >= before);
        assertEquals("", loopErrors());
    }

    @Test
    public void eachToyEntersTheBedroomAndASecondTapRemovesIt() throws Exception {
        enterBedroom();
        // Pairs of a toy button and the GameManager field holding that toy.
        String[][] toys = { { "boxButton", "box" }, { "ratButton", "ratToy" }, { "woolBallButton", "woolBall" } };
        for (int i = 0; i < toys.length; ++i) {
            tapButton("toyButton");
            assertTrue((Boolean) read(CatGameScreen.class, "panelOpen"));
            tapButton(toys[i][0]);
            Object toy = read(GameManager.class, toys[i][1]);
            assertNotNull(toys[i][1], toy);
            assertTrue(inRoom(toy));
            // The box, added first, must put the hint hand last in the entity list and bring the
            // cat beside it, animation 7, while the cat stays on the screen.
            if (i == 0) {
                assertTrue("the hint hand over the box", hintShown()
                        && GameManager.entities.get(GameManager.entities.size() - 1) == GameManager.heroSelector);
                waitFor("the cat beside the box", new Condition() {
                    public boolean holds() {
                        return cat().animation.currentAnimation == 7;
                    }
                });
                assertTrue("the cat on the screen", cat().position.x < Screen.width);
            }
            // The rat should make the cat play animation 15, which the test calls punching.
            if (i == 1) {
                waitFor("the cat punching the rat", new Condition() {
                    public boolean holds() {
                        return cat().animation.currentAnimation == 15;
                    }
                });
            }
            tapButton("toyButton");
            tapButton(toys[i][0]);
            assertNull(toys[i][1], read(GameManager.class, toys[i][1]));
            assertFalse(inRoom(toy));
        }
        // Opening and closing the panel once more must leave it closed.
        tapButton("toyButton");
        tapButton("toyButton");
        assertFalse("the toys list closes", (Boolean) read(CatGameScreen.class, "panelOpen"));
        assertEquals("", loopErrors());
    }

    @Test
    public void theHintHandHidesWhenTheRoomChanges() throws Exception {
        enterBedroom();
        tapButton("bedButton");
        waitFor("the hint hand", new Condition() {
            public boolean holds() throws Exception {
                return hintShown();
            }
        });
        // Entering the bedroom again goes through the living room; afterwards the hand is still in
        // the list but hidden.
        enterRoom("bedroomButton", 2);
        pause(200);
        assertTrue(inRoom(GameManager.heroSelector));
        assertFalse(hintShown());
    }
}
