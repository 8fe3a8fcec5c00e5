/*
 * A payment failure that carries a numeric error code alongside its message.
 */
package app.game.com.nokia.payment;

public class NPayException extends Exception {
    private final int errorCode;

    public NPayException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
