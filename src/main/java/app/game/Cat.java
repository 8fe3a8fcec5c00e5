package app.game;

/** The ball of a ball game that CatCounter and ScoreScreen name; nothing creates them: declarations only. */
public abstract class Cat extends GameObject {

    /**
     * Static, so they start false and 0.
     */
    static boolean isCaught;
    static int ballCount;

    /**
     * An empty body: it changes nothing.
     */
    static void markCaught() {
    }
}
