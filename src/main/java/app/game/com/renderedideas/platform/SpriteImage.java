/*
 * Loads an image from the jar and draws images, frame regions and filled rectangles at a top-left
 * anchor. A failed load leaves image null, and the draw helpers check for null so missing art is
 * skipped. Several static methods are aliases that forward to a draw overload.
 */
package app.game.com.renderedideas.platform;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * An image loaded from the jar, and the static helpers that draw images, frames and filled rectangles.
 * Every x,y is the top-left corner. A missing image is kept as null: it is 0 x 0 and draws nothing.
 */
public final class SpriteImage {
    public Image image;

    public SpriteImage(String path) {
        // The path is made absolute, and .png is added only when the last segment has no dot:
        // "cat/idle" becomes "/cat/idle.png", and "/a.b/idle" also gets .png because the search
        // starts after the last slash.
        path = Resources.fullPath(path);
        if (path.indexOf('.', path.lastIndexOf('/') + 1) == -1) {
            path = path + ".png";
        }
        try {
            // For a missing file open returns null and createImage throws, so the catch leaves
            // image null.
            InputStream in = Resources.open(path);
            this.image = Image.createImage(in);
            in.close();
        } catch (Exception e) {
            System.out.println("Image not found: " + path);
        }
    }

    private SpriteImage(Image image) {
        this.image = image;
    }

    public final int getWidth() {
        return this.image == null ? 0 : this.image.getWidth();
    }

    public final int getHeight() {
        return this.image == null ? 0 : this.image.getHeight();
    }

    /**
     * A missing source gives an image-less SpriteImage instead of null, so callers can draw it
     * without checking.
     */
    public static SpriteImage subImage(SpriteImage src, int x, int y, int w, int h) {
        if (src == null || src.image == null) {
            return new SpriteImage((Image) null);
        }
        return new SpriteImage(Image.createImage(src.image, x, y, w, h, Sprite.TRANS_NONE));
    }

    public static void draw(Graphics g, SpriteImage img, int x, int y) {
        if (img != null && img.image != null) {
            g.drawImage(img.image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void draw(Graphics g, Frame frame, int x, int y) {
        draw(g, frame, x, y, false);
    }

    /** Draws a frame; flip mirrors it horizontally. */
    public static void draw(Graphics g, Frame frame, int x, int y, boolean flip) {
        // Draws nothing when any image is missing or the width or height is 0 or less.
        if (frame == null || frame.image == null || frame.image.image == null || frame.width <= 0 || frame.height <= 0) {
            return;
        }
        // With the mirror transform the anchor still puts the region's top-left at x,y, so a
        // flipped frame fills the same box.
        g.drawRegion(frame.image.image, frame.srcX, frame.srcY, frame.width, frame.height,
                flip ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** A filled rectangle in the colour r,g,b. */
    public static void draw(Graphics g, int x, int y, int w, int h, int r, int gr, int b) {
        // MIDP setColor takes each component from 0 to 255 and throws IllegalArgumentException
        // outside that range.
        g.setColor(r, gr, b);
        g.fillRect(x, y, w, h);
    }

    public static void drawImage(Graphics g, SpriteImage img, int x, int y) {
        draw(g, img, x, y);
    }

    public static void drawFrame(Graphics g, Frame frame, int x, int y) {
        draw(g, frame, x, y, false);
    }

    public static void drawFrame(Graphics g, Frame frame, int x, int y, boolean flip) {
        draw(g, frame, x, y, flip);
    }

    /**
     * Fills the w by h rectangle, the same as fillRect.
     */
    public static void drawLine(Graphics g, int x, int y, int w, int h, int r, int gr, int b) {
        draw(g, x, y, w, h, r, gr, b);
    }

    public static void fillRect(Graphics g, int x, int y, int w, int h, int r, int gr, int b) {
        draw(g, x, y, w, h, r, gr, b);
    }

    public static void fillRectRgb(Graphics g, int x, int y, int w, int h, int r, int gr, int b) {
        draw(g, x, y, w, h, r, gr, b);
    }

    /** A filled rectangle in the colour given as "RRGGBB". */
    public static void fillRect(Graphics g, int x, int y, int w, int h, String hexRgb) {
        // Parsed in base 16: "FF8000" gives 0xFF8000, and a leading '#' makes parseInt throw
        // NumberFormatException.
        g.setColor(Integer.parseInt(hexRgb, 16));
        g.fillRect(x, y, w, h);
    }
}
