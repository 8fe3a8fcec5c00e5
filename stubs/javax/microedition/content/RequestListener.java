/*
 * Part of the JSR 211 stand-in (see Registry).
 */
package javax.microedition.content;

public interface RequestListener {
    void invocationRequestNotify(ContentHandlerServer handler);
}
