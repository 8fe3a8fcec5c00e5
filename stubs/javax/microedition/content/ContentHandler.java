/*
 * Part of the JSR 211 stand-in (see Registry): a content handler found in the registry.
 */
package javax.microedition.content;

public interface ContentHandler {
    String getAuthority();
}
