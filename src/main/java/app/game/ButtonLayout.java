/*
 * Computes fixed on-screen anchor points as fractions of Screen.width and Screen.height. The
 * public Point fields stay null until layout has run, so it must be called before they are read.
 * Three rows of left and right pairs sit at 35%, 45% and 57% of the height, and the right column
 * is pulled in by a 6-pixel spacing. Four further anchors sit in the lower part of the screen. The
 * private helpers turn a percentage from MathUtil.randomInt into a screen coordinate.
 */
package app.game;

import app.game.com.renderedideas.platform.MathUtil;

public final class ButtonLayout
{
    public Point leftPos;
    public Point rightPos;
    public Point midLeftPos;
    Point centerPos;
    Point center, right, bottom; // named only by HudOverlay (the bed scene, which the game never enters)
    public Point row1Left;
    public Point row1Right;
    public Point row2Left;
    public Point row2Right;
    public Point row3Left;
    public Point row3Right;
    private int spacing;
    private int offsetX;
    private int offsetY;
    
    /**
     * Builds every anchor from the current screen size, so calling it again after a size change
     * recomputes them.
     */
    public final void layout() {
        this.spacing = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        // With a spacing of 6 on a 240-wide screen, row1Right.x is 72 - 6 = 66.
        this.spacing = 6;
        new Point((int)(Screen.width * 0.1f), (int)(Screen.height * 0.67f));
        new Point((int)(Screen.width * 0.5f), (int)(Screen.height * 0.66f));
        new Point((int)(Screen.width * 0.85f), (int)(Screen.height * 0.65f));
        new Point(randomX(), randomY());
        new Point(randomX(), randomY());
        new Point(randomX(), randomY());
        new Point(randomWidth(), randomY());
        new Point(randomWidth(), randomY());
        new Point(randomX(), randomY());
        new Point(randomX(), randomY());
        new Point(randomX(), randomY());
        new Point(randomWidth(), randomY());
        new Point(randomWidth(), randomY());
        // leftPos and rightPos share a row at 75% of the height; on 240x320 they are (45, 240) and
        // (192, 240).
        this.leftPos = new Point((int)(Screen.width * 0.19f), (int)(Screen.height * 0.75f));
        this.rightPos = new Point((int)(Screen.width * 0.8f), (int)(Screen.height * 0.75f));
        this.midLeftPos = new Point((int)(Screen.width * 0.2f), (int)(Screen.height * 0.67f));
        this.centerPos = new Point((int)(Screen.width * 0.5f), (int)(Screen.height * 0.75f));
        this.row1Left = new Point((int)(Screen.width * 0.1f), (int)(Screen.height * 0.35f));
        this.row1Right = new Point((int)(Screen.width * 0.3f - this.spacing), (int)(Screen.height * 0.35f));
        this.row2Left = new Point((int)(Screen.width * 0.1f), (int)(Screen.height * 0.45f));
        this.row2Right = new Point((int)(Screen.width * 0.3f - this.spacing), (int)(Screen.height * 0.45f));
        this.row3Left = new Point((int)(Screen.width * 0.1f), (int)(Screen.height * 0.57f));
        this.row3Right = new Point((int)(Screen.width * 0.3f - this.spacing), (int)(Screen.height * 0.57f));
        new Point((int)(Screen.width * 0.21), (int)(Screen.height * 0.1f));
        new Point((int)(Screen.width * 0.41), (int)(Screen.height * 0.1f));
        new Point((int)(Screen.width * 0.65), (int)(Screen.height * 0.1f));
        new Point((int)(Screen.width * 0.21), (int)(Screen.height * 0.3f));
        new Point((int)(Screen.width * 0.44), (int)(Screen.height * 0.3f));
        new Point((int)(Screen.width * 0.65), (int)(Screen.height * 0.3f));
        new Point((int)(Screen.width * 0.21), (int)(Screen.height * 0.49f));
        new Point((int)(Screen.width * 0.43), (int)(Screen.height * 0.49f));
        new Point((int)(Screen.width * 0.2f), 0);
        new Point(-(int)(Screen.width * 0.2f), 0);
        new Point((int)(Screen.width * 0.2f), (int)(Screen.height * 0.5f));
        new Point(-(int)(Screen.width * 0.2f), (int)(Screen.height * 0.5f));
    }
     
    private static int randomWidth() {
        // Integer division truncates after multiplying, so a width of 240 and a percentage of 25
        // give 60.
        return Screen.width * MathUtil.randomInt(10, 30) / 100;
    }
     
    private static int randomX() {
        return Screen.width * MathUtil.randomInt(78, 94) / 100;
    }
     
    private static int randomY() {
        // Percentages above 100 put y below the bottom edge; 110 on a 320 height gives 352.
        return Screen.height * MathUtil.randomInt(38, 110) / 100;
    }
}
