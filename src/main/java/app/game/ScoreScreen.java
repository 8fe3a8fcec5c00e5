/*
 * Draws the score panel of the game, showing best score, current score and ball count as text in a
 * shared bitmap font. Only paint has any behaviour, and it reads the static bestScore and
 * Cat.ballCount, so those values decide what appears; the update, input, collision and exit
 * handlers do nothing.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public final class ScoreScreen extends GameObject {
    /**
     * Static, so the font is loaded once when the class is first used and shared by every
     * instance.
     */
    private static BitmapFont orangeFont = new BitmapFont("fonts/orangeFont");
    static int bestScore = 0;
    static BitmapFont scoreFont = new BitmapFont("fonts/scoreFont");
    private int score;

    public final void update() {
    }

    public final void paint(Graphics g) {
        SpriteImage.draw(g, (SpriteImage) null, 0, 0);
        SpriteImage.draw(g, (SpriteImage) null, 0, 0);
        SpriteImage.draw(g, (SpriteImage) null, 0, 0);
        // Each label is drawn at x 0, and its value at x equal to the width of "Score: ", all at
        // half a line height down.
        orangeFont.drawText("Best:", g, 0, 0 + (orangeFont.getLineHeight() / 2));
        // Shows the larger of score and bestScore, and bestScore on a tie; with score 12 and
        // bestScore 9 it draws "12".
        if (this.score > bestScore) {
            StringBuffer append = new StringBuffer().append("");
            int i = this.score;
            orangeFont.drawText(append.append(i).toString(), g, 0 + orangeFont.measureWidth("Score: "), 0 + (orangeFont.getLineHeight() / 2));
        } else {
            StringBuffer stringBuffer = new StringBuffer().append("");
            int i2 = bestScore;
            orangeFont.drawText(stringBuffer.append(i2).toString(), g, 0 + orangeFont.measureWidth("Score: "), 0 + (orangeFont.getLineHeight() / 2));
        }
        orangeFont.drawText("Score:", g, 0, 0 + (orangeFont.getLineHeight() / 2));
        StringBuffer stringBuffer2 = new StringBuffer().append("");
        int i3 = bestScore;
        // The value drawn after the "Score:" label is bestScore, not the score field.
        orangeFont.drawText(stringBuffer2.append(i3).toString(), g, 0 + orangeFont.measureWidth("Score: "), 0 + (orangeFont.getLineHeight() / 2));
        orangeFont.drawText("Balls:", g, 0, 0 + (orangeFont.getLineHeight() / 2));
        StringBuffer stringBuffer3 = new StringBuffer().append("");
        // The ball count comes from static state kept in Cat.
        int i4 = Cat.ballCount;
        orangeFont.drawText(stringBuffer3.append(i4).toString(), g, 0 + orangeFont.measureWidth("Score: "), 0 + (orangeFont.getLineHeight() / 2));
    }

    public final void paintUnder(Graphics g) {
    }

    public final void paintOverlay(Graphics g) {
    }

    public final boolean onCollide(GameObject o) {
        // Returns false for any object it is given.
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
}
