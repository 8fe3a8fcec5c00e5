package app.game.com.renderedideas.platform;

public final class MathUtil {

    /** A random number in [lo, hi). */
    public static int randomInt(int lo, int hi) {
        // hi must exceed lo. For example, randomInt(3, 7) gives 3, 4, 5 or 6.
        return lo + PlatformUtils.random(hi - lo);
    }
}
