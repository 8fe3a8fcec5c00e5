package app.game;

/** Named by the bed scene (CatGameScreen state 4), which no job reaches: declarations only. */
final class BedScene {

    static boolean finished;
}
