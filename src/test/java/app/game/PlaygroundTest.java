/*
 * Plays the three playground games, ring, hurdles and mouse hole, by tapping the cat, the mouse
 * and the game buttons, and checks scores, misses, best scores and switching between games.
 * Helpers enter the playground, pin the ring's height, tap the mouse where it stands and check
 * which games are present. Positions the game thread also moves are read or written under
 * Screen.lock so no frame runs between them.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlaygroundTest extends GameHarness {
    /**
     * Starts the game, enters the playground through its button, waiting for state 5, and opens
     * the named game when one is given; with null the ring game stays, as the switching test
     * expects.
     */
    static void enterPlayground(String gameButton) throws Exception {
        startGame();
        enterRoom("playgroundButton", 5);
        if (gameButton != null) {
            tapButton(gameButton);
        }
    }

    static void tapCat() throws InterruptedException {
        // The cat's position is read when the tap is sent.
        tap(CatPlayer.instance.position.x, CatPlayer.instance.position.y);
    }

    /** Stops the ring with its centre at y. */
    static void holdRing(int y) {
        synchronized (Screen.lock) {
            // With its vertical velocity zeroed the ring stays at y, so the outcome of the next
            // jump depends on y alone.
            GameManager.ringGame.velocity.y = 0;
            GameManager.ringGame.position.y = y;
        }
    }

    /** Taps the mouse where it is now. */
    static void tapMouse() throws InterruptedException {
        int x, y;
        // The mouse's position is read and the press sent under the lock, so the mouse cannot move
        // between them; the release follows outside it.
        synchronized (Screen.lock) {
            x = GameManager.mouseHoleGame.position.x;
            y = GameManager.mouseHoleGame.position.y;
            press(x, y);
        }
        release(x, y);
    }

    static void assertGame(boolean ring, boolean hurdles, boolean mice) {
        // Hurdles and mice count only when both the game object and its active flag are set; the
        // ring counts on its object alone.
        assertEquals(ring, GameManager.ringGame != null);
        assertEquals(hurdles, GameManager.hurdleGame != null && CatGameScreen.hurdleGameActive);
        assertEquals(mice, GameManager.mouseHoleGame != null && CatGameScreen.mouseHoleGameActive);
    }

    @Test
    public void theButtonsSwitchGamesAndBackReturnsToTheLivingRoom() throws Exception {
        enterPlayground(null);
        assertGame(true, false, false);
        // Each game button swaps the active game, so exactly one is present after each tap.
        tapButton("hurdleButton");
        assertGame(false, true, false);
        tapButton("mouseHoleButton");
        assertGame(false, false, true);
        tapButton("ringGameButton");
        assertGame(true, false, false);
        tapButton("backButton");
        waitFor("the living room", () -> CatGameScreen.currentState == 1 && !CatGameScreen.loading);
        assertEquals("", loopErrors());
    }

    @Test
    public void aRingLandingScoresAndARingHitIsOneMissThenTheCatFallsAndComesBack() throws Exception {
        enterPlayground(null);
        final CatPlayer cat = CatPlayer.instance;
        final HighScore s = CatGameScreen.ringScore;
        holdRing(260); // the cat flies through the hole
        s.score = 10; // the next point speeds the ring up
        tapCat();
        // The landing raises the score from 10 to 11, and the ring then moves with velocity 1.
        waitFor("a landing", () -> s.score == 11);
        assertTrue("across the ring", cat.position.x > 200);
        waitFor("a faster ring", () -> GameManager.ringGame.velocity.y == 1);

        holdRing(300); // the cat hits the rim
        tapCat();
        // Animation 20 with downward velocity marks the crashed cat falling; the lock makes both
        // values come from the same frame.
        waitFor("the crashed cat falling", () -> {
            synchronized (Screen.lock) {
                return cat.animation.currentAnimation == 20 && cat.velocity.y > 0;
            }
        });
        holdRing(340); // the ring swings down over the fallen cat: no second miss
        // The cat returns to x 31 ready to jump; one miss and the score still at 11 show the rim
        // hit counted once.
        waitFor("the cat back at the start", () -> cat.position.x == 31 && (Boolean) read(cat, "ringJumpReady"));
        assertEquals(1, s.missed);
        assertEquals(11, s.score);
        assertEquals("", loopErrors());
    }

    @Test
    public void aClearedHurdleScoresAndAHitRestartsTheRun() throws Exception {
        enterPlayground("hurdleButton");
        final CatPlayer cat = CatPlayer.instance;
        final HighScore s = CatGameScreen.hurdleScore;
        final Hurdle hurdle = GameManager.hurdleGame;
        // Once the hurdle has scrolled past x 30 it is placed 100 px left of the cat and the cat
        // pressed, with no frame in between.
        waitFor("the ground to scroll", () -> hurdle.position.x > 30);
        synchronized (Screen.lock) {
            hurdle.position.x = cat.position.x - 100;
            press(cat.position.x, cat.position.y);
        }
        release(cat.position.x, cat.position.y);
        waitFor("a cleared hurdle", () -> s.score == 1);
        waitFor("a hurdle hit", () -> s.score == 0); // the cat is not tapped again
        // Animation 21 marks the fall, best keeps the point, and the run restarts with animation
        // 24 and scroll speed -2.
        assertEquals("the cat falls", 21, cat.animation.currentAnimation);
        assertTrue(s.best >= 1);
        waitFor("the run again", () -> cat.animation.currentAnimation == 24 && CatGameScreen.scrollSpeed == -2);
        assertEquals("", loopErrors());
    }

    @Test
    public void theHurdlesSpeedUpOnceEachTenPoints() throws Exception {
        enterPlayground("hurdleButton");
        final HighScore s = CatGameScreen.hurdleScore;
        int speed = CatGameScreen.scrollSpeed;
        // Starting from 10, the loop scores points 11 to 14, and across them the speed must change
        // only once, by 2 toward more negative.
        s.score = 10;
        for (int i = 11; i <= 14; ++i) { // each cleared hurdle comes back as a new one
            final int score = i;
            synchronized (Screen.lock) {
                // Placing the hurdle at twice the screen width gives the next point to wait for.
                GameManager.hurdleGame.position.x = Screen.width * 2;
            }
            waitFor("point " + i, () -> s.score == score);
        }
        assertEquals(speed - 2, CatGameScreen.scrollSpeed);
    }

    @Test
    public void thePhoneBackInTheHurdlesLeavesAPlaygroundThatLoadsAgain() throws Exception {
        enterPlayground("hurdleButton");
        // The wait for 50 hurdle frames makes sure the run is under way before Back; entering
        // again must reopen on the ring game.
        waitFor("the ground to scroll", () -> CatGameScreen.hurdleFrames > 50);
        key(-7); // the phone's Back
        enterRoom("playgroundButton", 5);
        assertGame(true, false, false);
        assertEquals("", loopErrors());
    }

    @Test
    public void aTapOnAMouseScoresAndATapBesideItMisses() throws Exception {
        enterPlayground("mouseHoleButton");
        HighScore s = CatGameScreen.mouseHoleScore;
        tapMouse();
        // A tap on the mouse adds a point and no miss; a tap at 120,120, away from it, adds a
        // miss, and the cat then moves to x 120.
        assertEquals(1, s.score);
        assertEquals(0, s.missed);
        tap(120, 120);
        assertEquals(1, s.score);
        assertEquals(1, s.missed);
        waitFor("the paw at the finger", () -> CatPlayer.instance.position.x == 120);
        assertEquals("", loopErrors());
    }

    @Test
    public void aBeatenBestIsReadBackAndALowerRunLeavesIt() throws Exception {
        enterPlayground("mouseHoleButton");
        // Scoring two more than the stored best makes a new best; a fresh HighScore on the same
        // key reads it back.
        int best = CatGameScreen.mouseHoleScore.best + 2;
        for (int i = 0; i < best; ++i) {
            tapMouse();
        }
        assertEquals(best, new HighScore("mouseHoleHighScore").best);
        // Switching to the ring and back resets the score; one point then must leave the stored
        // best unchanged.
        tapButton("ringGameButton");
        tapButton("mouseHoleButton");
        tapMouse();
        assertEquals(1, CatGameScreen.mouseHoleScore.score);
        assertEquals(best, new HighScore("mouseHoleHighScore").best);
    }
}
