/*
 * Holds static signals, drag and level state, placement counts and an anchor point. Every method
 * body is empty and onCollide returns false, so a Flag neither draws, moves nor reacts.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

/** The drop zone of the bed-scene game (state 4), which the game never enters: declarations only. */
public final class Flag extends GameObject {

    static boolean firstSignal, secondSignal, thirdSignal;
    static boolean resetRequested, hidePlaced, removeMode, placedGrabbed, dragLocked, dragDisabled;
    static boolean flagA, flagB, flagC;
    static boolean active;
    /**
     * The counters start at 0, and nothing in this class changes them.
     */
    static int placedCount, placedItemCount, placedLevelItemCount, selectedLevel;

    Point anchor;

    static void releasePlaced(GameObject item) {
    }

    static void dragPlaced(GameObject item) {
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
    }

    public final boolean onCollide(GameObject target) {
        return false;
    }

    public final void onExit() {
    }

    public final void onPointerPressed(int x, int y) {
    }

    public final void onPointerReleased(int x, int y) {
    }

    public final void onPointerDragged(int x, int y) {
    }

    public final void paintOverlay(Graphics g) {
    }

    public final void paintUnder(Graphics g) {
    }
}
