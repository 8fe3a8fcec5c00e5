package app.game.com.renderedideas.platform;

public final class Platform {

    /** Hands the address to the phone (browser, mail ...). */
    public static void openUrl(String url) {
        try {
            // Failures (no handler, refused request) are printed and otherwise ignored.
            GameMIDlet.instance.platformRequest(url);
        } catch (Exception e) {
            System.out.println("Could not open " + url + ": " + e);
        }
    }

    /** A random number in [0, n). */
    public static int random(int n) {
        // n must be positive.
        return PlatformUtils.random(n);
    }
}
