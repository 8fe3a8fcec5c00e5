/*
 * Sleeps ms milliseconds; an interrupt silently ends the sleep early.
 */
package app.game.com.renderedideas.platform;

public final class Utils {

    public static void sleep(int ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}
