/*
 * STAND-IN for Nokia's com.nokia.mid.ui.multipointtouch.MultipointTouch (Nokia Asha multipoint
 * touch API), which MicroEmulator lacks. It is a device whose touches come only from feed(...):
 * it keeps its listeners and reports to them the pointers a caller feeds it (here only tests do),
 * answering getState/getX/getY for them. Only the members the game calls, plus feed.
 */
package com.nokia.mid.ui.multipointtouch;

import java.util.Hashtable;
import java.util.Vector;

public class MultipointTouch {
    public static final int POINTER_PRESSED = 1;
    public static final int POINTER_DRAGGED = 2;
    public static final int POINTER_RELEASED = 3;

    private static final MultipointTouch instance = new MultipointTouch();
    private static final Hashtable pointers = new Hashtable();
    private final Vector listeners = new Vector();

    private MultipointTouch() {
    }

    public static MultipointTouch getInstance() {
        return instance;
    }

    public void addMultipointTouchListener(MultipointTouchListener listener) {
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removeMultipointTouchListener(MultipointTouchListener listener) {
        listeners.removeElement(listener);
    }

    /** The number of listeners registered now (for tests). */
    public int listenerCount() {
        return listeners.size();
    }

    public static int getState(int pointerId) {
        return pointer(pointerId)[0];
    }

    public static int getX(int pointerId) {
        return pointer(pointerId)[1];
    }

    public static int getY(int pointerId) {
        return pointer(pointerId)[2];
    }

    private static int[] pointer(int pointerId) {
        int[] p = (int[]) pointers.get(new Integer(pointerId));
        if (p == null) {
            throw new IllegalArgumentException("unknown pointer " + pointerId);
        }
        return p;
    }

    /** A touch of the device: records the pointer and tells every listener. */
    public void feed(int pointerId, int state, int x, int y) {
        pointers.put(new Integer(pointerId), new int[] {state, x, y});
        Object[] current = new Object[listeners.size()];
        listeners.copyInto(current);
        for (int i = 0; i < current.length; ++i) {
            ((MultipointTouchListener) current[i]).pointersChanged(new int[] {pointerId});
        }
    }
}
