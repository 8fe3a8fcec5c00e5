/*
 * Part of the JSR 211 stand-in (see Registry).
 */
package javax.microedition.content;

public interface ResponseListener {
    void invocationResponseNotify(Registry registry);
}
