/*
 * STAND-IN for Nokia's com.nokia.mid.ui.multipointtouch.MultipointTouchListener (Nokia Asha
 * multipoint touch API), which MicroEmulator lacks. Only the member the game calls.
 */
package com.nokia.mid.ui.multipointtouch;

public interface MultipointTouchListener {
    void pointersChanged(int[] pointerIds);
}
