package app.game.com.renderedideas.platform;

/** A timer entry: when it last ticked and how much is left. */
public final class Countdown {
    public long lastTime;
    public int remaining;

    /** A random number in [lo, hi). */
    public static int random(int lo, int hi) {
        // hi must be greater than lo, or the random call throws.
        return MathUtil.randomInt(lo, hi);
    }
}
