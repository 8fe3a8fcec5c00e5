/*
 * A ring obstacle that slides up and down, turns around near the top and bottom of the screen,
 * speeds up as CatGameScreen.ringScore rises, and counts a miss when a jumping cat strikes its
 * upper or lower part. Its hitbox is refreshed after every move. It draws its frame under other
 * objects, and a cord and hook over them.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public final class TrapHammer extends GameObject {

    boolean              jumpStepDue;
    Point                startVelocity;
    private int          cordOffsetX;
    private int          hookOffsetX;
    private int          hookOffsetY;
    private int          currentScore;
    private int          lastSpeedUpScore;
    /**
     * Either 1 or -1, multiplied into velocity.y so that speed and heading stay separate.
     */
    private int          direction;
	
    public TrapHammer() {
        this.typeId = 612;
        this.position = new Point();
        this.velocity = new Point();

        this.startVelocity = new Point();
        this.velocity.x = 1;
        this.velocity.y = 2;
        this.startVelocity.y = 2;
        this.direction = 1;

        this.position.x = (int) (Screen.width * 0.55);
        this.position.y = (int) (Screen.height * 0.6);
        this.animation = new ImageAnimator(this);
        this.animation.setFrames(Assets.ringFrames, 500);
        // Used as the hitbox's y shrink percentage; being negative, it grows the box, adding 10 px
        // above and below a 100 px tall image.
        this.originY = -20;
        this.hitbox = new AnimatedRect(this, this.originX, this.originY);
        this.lastSpeedUpScore = 0;
        this.hookOffsetX = (int) (Screen.width * 0.14);
        this.hookOffsetY = (int) (Screen.height * 0.225);
        this.cordOffsetX = (int) (Screen.width * 0.02);
    }

    public final void update() {
        // Turns around once the top edge passes 1 percent above the screen or the bottom edge
        // passes 10 percent below it; on a 320 px screen that means top below -3 or bottom above
        // 352.
        if (this.position.y - this.animation.getImageHeight() / 2 < -(int) (Screen.height * 0.01) || this.position.y + this.animation.getImageHeight() / 2 > Screen.height + (int) (Screen.height * 0.1f)) {
            this.direction *= -1;
        }

        this.position.y += this.velocity.y * this.direction;

        this.hitbox.updateBounds(this, this.originX, this.originY);

        this.currentScore = CatGameScreen.ringScore.score;
        // Speed rises by one each time the score gains more than 10 since the last rise: starting
        // at 2 with a score of 0, a score of 11 makes it 3.
        if ((this.currentScore - this.lastSpeedUpScore) > 10) {
            ++this.velocity.y;
            this.lastSpeedUpScore = this.currentScore;
        }
    }

    public final void paint(final Graphics g) {
    }

    public final void paintUnder(final Graphics g) {
        SpriteImage.draw(g, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex],
                this.position.x - this.animation.getFrameWidth()  / 2,
                this.position.y - this.animation.getFrameHeight() / 2);
    }

    public final boolean onCollide(final GameObject source) {
        if (CatPlayer.instance.animation.currentAnimation != 16) {
            return false; // only a jump hits the ring: a crashed or fallen cat is not counted again
        }
        // From frame 3 of the jump on, a cat above the ring's middle band, or below it and to its
        // left, counts as a miss and plays animation 20; with the ring at y 200 and 100 px tall,
        // the band runs from 165 to 235.
        if (CatPlayer.instance.animation.frameIndex >= 3 && ( CatPlayer.instance.position.y < this.position.y - 0.35f * this.animation.getImageHeight() ||
                (CatPlayer.instance.position.y > this.position.y + 0.35f * this.animation.getImageHeight() && CatPlayer.instance.position.x < this.position.x))) {
            System.out.println("/.......   ON COLLLISION");
            System.out.println("CRASSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSSH");
            CatGameScreen.ringScore.addMiss();
            CatPlayer.instance.animation.play(20, false, -1);
        }
        return false;
    }

    public final void onPointerPressed(final int x, final int y) {
    }

    public final void onPointerReleased(final int x, final int y) {
    }

    public final void onPointerDragged(final int x, final int y) {
    }

    public final void paintOverlay(final Graphics g) {
        // The cord is placed from cordOffsetX and the ring's top edge; the hook image is drawn
        // after it, offset up and left by hookOffsetY and hookOffsetX.
        SpriteImage.draw(g, this.position.x - this.cordOffsetX, 0, 2,
                this.position.y - this.animation.getImageHeight() / 2, 0, 0, 0);
        SpriteImage.draw(g, Assets.ring2Image, this.position.x - this.hookOffsetX,
                this.position.y - this.hookOffsetY);
    }

    public final void onExit() {
    }
}
