package app.game;

/** Named by the game-complete screen (CatGameScreen state 6), which the game never enters: declarations only. */
final class GameProgress {

    /**
     * Static, so it starts at 0; this class never advances it.
     */
    static int ticks;
}
