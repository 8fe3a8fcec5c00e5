package app.game;

/** Named by the bed scene (CatGameScreen state 4), which no job reaches: declarations only. */
final class Sprite {

    static int score;
}
