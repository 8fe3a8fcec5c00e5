/*
 * Stand-in for JSR 211 (Content Handler API, javax.microedition.content), which
 * MicroEmulator lacks. On a phone it is the content-handler registry through which
 * a MIDlet reaches other applications; the game's Nokia In-App Payment code reaches
 * Nokia's payment application ("com.nokia.iapmidlet.IAPMidlet") through it.
 * Here NO payment handler is installed: the registry holds only the handlers
 * registered at run time, so every payment request fails with
 * NO_REGISTERED_HANDLER, as on a phone without the payment enabler, and every
 * purchase comes out unpaid. Only the members the game calls are present.
 */
package javax.microedition.content;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Registry {
    // The content handlers installed on this phone, by ID. None at start.
    private static final Hashtable handlers = new Hashtable();

    private Registry() {
    }

    public static Registry getRegistry(String classname) {
        return new Registry();
    }

    public static ContentHandlerServer getServer(String classname) throws ContentHandlerException {
        Enumeration e = handlers.elements();
        while (e.hasMoreElements()) {
            RegisteredHandler handler = (RegisteredHandler) e.nextElement();
            if (handler.classname.equals(classname)) {
                return handler;
            }
        }
        throw new ContentHandlerException("No content handler registered for " + classname, ContentHandlerException.NO_REGISTERED_HANDLER);
    }

    // Responses come only from a handler that finishes an invocation; no
    // handler here ever does, so the listener is never notified.
    public void setListener(ResponseListener listener) {
    }

    public ContentHandlerServer register(String classname, String[] types, String[] suffixes, String[] actions,
            ActionNameMap[] actionnames, String ID, String[] accessAllowed)
            throws ClassNotFoundException, ContentHandlerException {
        Class.forName(classname);
        RegisteredHandler handler = new RegisteredHandler(classname);
        handlers.put(ID, handler);
        return handler;
    }

    public boolean unregister(String classname) {
        Vector ids = new Vector();
        Enumeration e = handlers.keys();
        while (e.hasMoreElements()) {
            Object id = e.nextElement();
            if (((RegisteredHandler) handlers.get(id)).classname.equals(classname)) {
                ids.addElement(id);
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            handlers.remove(ids.elementAt(i));
        }
        return !ids.isEmpty();
    }

    /**
     * Matches only the ID, while JSR 211 also matches on type, URL and action.
     */
    public ContentHandler[] findHandler(Invocation invocation) throws IOException, ContentHandlerException {
        RegisteredHandler handler = invocation.ID == null ? null : (RegisteredHandler) handlers.get(invocation.ID);
        if (handler == null) {
            throw new ContentHandlerException("No content handler for " + invocation.ID, ContentHandlerException.NO_REGISTERED_HANDLER);
        }
        return new ContentHandler[] { handler };
    }

    // Hands the request to the handler registered for its ID; it runs in this
    // application, so this one need not exit first (false).
    public boolean invoke(Invocation invocation) throws IOException, ContentHandlerException {
        ((RegisteredHandler) findHandler(invocation)[0]).deliver(invocation);
        return false;
    }

    /**
     * Always null, even with wait true, where JSR 211 would block for a response.
     */
    public Invocation getResponse(boolean wait) {
        return null;
    }
}
