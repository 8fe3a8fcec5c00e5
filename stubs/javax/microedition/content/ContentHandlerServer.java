/*
 * Part of the JSR 211 stand-in (see Registry): the handler side of an application
 * registered as a content handler.
 */
package javax.microedition.content;

public interface ContentHandlerServer extends ContentHandler {
    Invocation getRequest(boolean wait);

    void setListener(RequestListener listener);
}
