/*
 * Keeps an axis-aligned box around a GameObject, centred on its position and sized from its
 * animation's current image, then shrunk by a percentage on each axis; TrapHammer calls
 * updateBounds again from its update after every move.
 */
package app.game;

public final class AnimatedRect {

    public int top;
    public int right;
    public int left;
    public int bottom;

    /**
     * The -1 starting values are overwritten at once by updateBounds, so a new rect already
     * matches the object.
     */
    public AnimatedRect(final GameObject gameObject, final int shrinkPercentX, final int shrinkPercentY) {
        this.top = -1;
        this.bottom = -1;
        this.right = -1;
        this.left = -1;
        this.updateBounds(gameObject, shrinkPercentX, shrinkPercentY);
    }

    /**
     * Half sizes use integer division, so an image 41 wide gives a box 40 wide. An image of 40x20
     * at (100,50) with shrink 20 and 10 first gives 80..120 and 40..60, then 84..116 and 41..59. A
     * negative percentage moves the sides outwards.
     */
    public final void updateBounds(final GameObject gameObject, final int shrinkPercentX, final int shrinkPercentY) {
        final int width = gameObject.animation.getImageWidth();
        final int height = gameObject.animation.getImageHeight();
        this.left = gameObject.position.x - width / 2;
        this.right = gameObject.position.x + width / 2;
        this.top = gameObject.position.y - height / 2;
        this.bottom = gameObject.position.y + height / 2;
        final int boundsWidth = this.right - this.left;
        final int boundsHeight = this.bottom - this.top;
        // shrink each side by half of the given percentage
        this.left += boundsWidth * shrinkPercentX / 2 / 100;
        this.right -= boundsWidth * shrinkPercentX / 2 / 100;
        this.top += boundsHeight * shrinkPercentY / 2 / 100;
        this.bottom -= boundsHeight * shrinkPercentY / 2 / 100;
    }

    /**
     * The edges print as left, right, top, bottom, which is not the field order.
     */
    public final String toString() {
        StringBuffer str = new StringBuffer();
        str.append("Rect: ").append(this.left).append(",").append(this.right).append(",").append(this.top).append(",").append(this.bottom);
        return str.toString();
    }

}
