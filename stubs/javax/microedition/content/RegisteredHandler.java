/*
 * Part of the JSR 211 stand-in (see Registry): a content handler this application
 * registered itself; it queues the requests invoked on it.
 */
package javax.microedition.content;

import java.util.Vector;

final class RegisteredHandler implements ContentHandlerServer {
    final String classname;
    private final Vector requests = new Vector();
    private RequestListener listener;

    RegisteredHandler(String classname) {
        this.classname = classname;
    }

    void deliver(Invocation invocation) {
        this.requests.addElement(invocation);
        if (this.listener != null) {
            this.listener.invocationRequestNotify(this);
        }
    }

    // Registered at run time by an application with no signing authority.
    public String getAuthority() {
        return null;
    }

    /**
     * wait is ignored, so this gives null when empty, where JSR 211 blocks until a request
     * arrives.
     */
    public Invocation getRequest(boolean wait) {
        if (this.requests.isEmpty()) {
            return null;
        }
        Invocation invocation = (Invocation) this.requests.elementAt(0);
        this.requests.removeElementAt(0);
        return invocation;
    }

    public void setListener(RequestListener listener) {
        this.listener = listener;
    }
}
