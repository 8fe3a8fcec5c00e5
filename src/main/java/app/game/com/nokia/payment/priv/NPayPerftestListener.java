/*
 * A callback that receives performance test results as two strings.
 */
package app.game.com.nokia.payment.priv;

public interface NPayPerftestListener {
    void perfTestResultsReceived(String first, String second);
}
