/*
 * An abstract menu entry spanning top to bottom, placed by layout from a given top and drawn by
 * render.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public abstract class MenuItem {
    float top;
    float bottom;

    final float getTop() {
        return this.top;
    }

    final float getBottom() {
        return this.bottom;
    }

    public abstract void layout(final float top);

    abstract void render(final Graphics g);
}
