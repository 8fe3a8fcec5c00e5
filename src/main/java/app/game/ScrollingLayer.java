/*
 * A horizontally scrolling background image. scroll adds to offset, and paint draws the image
 * shifted left by offset. A second copy is drawn at width - offset once the remaining part of the
 * image is narrower than the screen.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

public class ScrollingLayer {

    public int width;            // width of the image
    public int offset;           // scroll offset in pixels
    public SpriteImage image; // background image

    private ScrollingLayer() {
    }

    public ScrollingLayer(SpriteImage image) {
        this.image = image;
        this.width = this.image.getWidth();
        this.image.getHeight();
        this.offset = 0;
    }

    public void scroll(int deltaX) {
        offset += deltaX;
    }

    public void paint(Graphics g) {
        // An offset of 0 or less wraps to width, and that frame draws the image at 0.
        if (offset <= 0) {
            offset = width;
            SpriteImage.draw(g, image, 0, 0);
        } else if ((width - offset) < Screen.screenWidth) {
            SpriteImage.draw(g, image, -offset, 0);
            SpriteImage.draw(g, image, width - offset, 0);
        } else {
            SpriteImage.draw(g, image, -offset, 0);
        }
    }
}
