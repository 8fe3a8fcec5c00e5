package app.game;

/** Named by the bed scene (CatGameScreen state 4), which the game never enters: declarations only. */
final class BedScene {

    /**
     * Static, so it starts false; this class never changes it.
     */
    static boolean finished;
}
