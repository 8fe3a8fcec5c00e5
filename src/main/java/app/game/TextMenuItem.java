/*
 * A text heading that owns an ordered list of child menu items and stacks them below its own line.
 * layout puts the heading at top, places each child just after the previous child's bottom, and
 * records the final bottom. render draws the centred heading and then each child. The font and
 * spacing are static, shared by all instances, and must be set before layout or render.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import app.game.com.renderedideas.platform.ItemList;

public final class TextMenuItem extends MenuItem
{
    private static BitmapFont font;
    private static int spacing;
    private ItemList items;
    private String text;
    
    public TextMenuItem(final String s) {
        this.items = new ItemList();
        // The text is stored in upper case.
        this.text = s.toUpperCase();
    }
    
    public final void addItem(final MenuItem menuItem) {
        this.items.add(menuItem);
    }
    
    final MenuItem getItem(final int n) {
        return (MenuItem)this.items.get(n);
    }
    
    public final void layout(final float top) {
        this.top = top;
        // The first child starts one line height plus the spacing below top; with a 12-pixel line
        // and a spacing of 10, a heading at 100 puts its first child at 122.
        float top2 = this.top + TextMenuItem.font.getLineHeight() + TextMenuItem.spacing;
        for (int i = 0; i < this.items.size(); ++i) {
            final MenuItem item;
            (item = this.getItem(i)).layout(top2);
            top2 = item.getBottom();
            // Extra spacing is added only after the last child, so a group ends with a gap; with
            // no children, bottom is top plus the line height plus the spacing.
            if (i == this.items.size() - 1) {
                top2 += TextMenuItem.spacing;
            }
        }
        this.bottom = top2;
    }
    
    final void render(final Graphics graphics) {
        // Centred by subtracting half the measured text width from the screen's midpoint.
        TextMenuItem.font.drawText(this.text, graphics, Screen.width / 2 - TextMenuItem.font.measureWidth(this.text) / 2, (int)this.getTop());
        for (int i = 0; i < this.items.size(); ++i) {
            this.getItem(i).render(graphics);
        }
    }
    
    // The spacing argument is ignored; a fixed gap of 10 is used.
    public static void setFont(final BitmapFont font, final int n) {
        TextMenuItem.font = font;
        TextMenuItem.spacing = 10;
    }
    
    public static void releaseFont() {
        TextMenuItem.font = null;
    }
}
