/*
 * Draws an upper-cased caption centred across the screen as one menu row, using a font and spacing
 * shared by all captions, so setFont must run before layout or render.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public final class CaptionSprite extends MenuItem {
    private String text;
    private static BitmapFont font;
    private static int spacing;

    public CaptionSprite(String str) {
        this.text = str.toUpperCase();
    }

    public final void layout(float y) {
        super.top = y;
        // Row height is the font line height plus the shared spacing, which setFont always sets to
        // 5; a 12-pixel line gives bottom = top + 17.
        int val = font.getLineHeight() + spacing;
        super.bottom = top + val;
    }

    final void render(Graphics g) {
        int x = Screen.width / 2 - font.measureWidth(text) / 2;
        font.drawText(text, g, x, (int) getTop());
    }

    public static void setFont(BitmapFont captionFont, int unused) {
        font = captionFont;
        spacing = 5;
    }

    public static void clearFont() {
        font = null;
    }
}
