package app.game;

import javax.microedition.lcdui.Graphics;

/** A cat of the bed-scene game (state 4), which the game never enters: declarations only. */
public final class CatSprite extends GameObject {

    /**
     * Level and position are ignored; the fields keep their GameObject defaults.
     */
    public CatSprite(int level, int x, int y) {
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
    }

    /**
     * Never reports a collision.
     */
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
