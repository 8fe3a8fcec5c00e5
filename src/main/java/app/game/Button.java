/*
 * A tappable image centred on a point: render draws it unless hidden, and handleTap reports
 * whether a point falls inside its bounds, playing the shared click sound on a hit; draw and
 * contains are aliases for those two methods.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public class Button {

    int centerX;
    int centerY;
    /**
     * A hidden button neither draws nor accepts taps.
     */
    boolean hidden;
    private SpriteImage image;

    public Button() {
    }

    public Button(final int centerX, final int centerY, final SpriteImage spriteImg) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.image = spriteImg;
    }

    public final void render(final Graphics g) {
        if (this.hidden) {
            return;
        }
        SpriteImage.draw(g, this.image, this.centerX - this.image.getWidth() / 2,
                this.centerY - this.image.getHeight() / 2);
    }

    /**
     * Edges count as inside, so a 40x20 image centred at (100,50) takes taps from x 80 to 120 and
     * y 40 to 60. The click sound plays only on a hit and only while GameBootstrap.soundEnabled is
     * set, so calling this has an audible side effect.
     */
    public final boolean handleTap(final int x, final int y) {
        if (this.hidden) {
            return false;
        }
        if (!this.hidden
                && x >= this.centerX - this.image.getWidth() / 2
                && x <= this.centerX + this.image.getWidth() / 2
                && y >= this.centerY - this.image.getHeight() / 2
                && y <= this.centerY + this.image.getHeight() / 2) {
            System.out.println("hidehide");
            if (GameBootstrap.soundEnabled) {
                GameBootstrap.clickSound.play();
            }
            return true;
        }
        return false;
    }

    // CatGameScreen's names for render and handleTap
    public final void draw(final Graphics g) {
        render(g);
    }

    public final boolean contains(final int x, final int y) {
        return handleTap(x, y);
    }
}
