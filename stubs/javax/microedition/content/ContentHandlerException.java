/*
 * Part of the JSR 211 stand-in (see Registry).
 */
package javax.microedition.content;

import java.io.IOException;

public class ContentHandlerException extends IOException {
    public static final int NO_REGISTERED_HANDLER = 1;

    /**
     * errcode is dropped here, while the JSR 211 class keeps it for getErrorCode.
     */
    public ContentHandlerException(String reason, int errcode) {
        super(reason);
    }
}
