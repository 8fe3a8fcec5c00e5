package app.game;

/** Named by the game-complete screen (CatGameScreen state 6), which no job reaches: declarations only. */
final class GameProgress {

    static int ticks;
}
