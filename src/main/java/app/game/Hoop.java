/*
 * A duck that swims along the floor one pixel a frame and turns at either screen edge. Its first
 * contact with the cat (typeId 301) marks it caught, and from then on it stays still but keeps
 * animating. It is drawn only in the overlay pass, with its facing passed to the draw.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import app.game.com.renderedideas.platform.SpriteImage;

/** The bath duck (event 609): it swims to and fro until the cat catches it. */
public final class Hoop extends GameObject {
    private boolean movingRight;
    boolean caught;

    public Hoop(final int x) {
        this.typeId = 609;
        this.position = new Point(x, (int) (Screen.height * 0.7));
        // It starts heading left, and later only the sign of velocity.x changes.
        this.velocity = new Point(-1, 0);
        this.animation = new ImageAnimator(this);
        this.animation.setFrames(new SpriteImage[] { Assets.duckImage }, 500);
        this.originX = 20;
        this.originY = 20;
        this.hitbox = new AnimatedRect(this, this.originX, this.originY);
    }

    @Override
    public void update() {
        if (!this.caught) {
            this.position.x += this.velocity.x;
            // It turns only when it is past an edge and still heading out, so it cannot flip every
            // frame. With a width of 240 and an image width of 40, a duck moving right at x 221
            // gives 241 > 240, and it turns.
            if (this.position.x + this.animation.getImageWidth() / 2 > Screen.width && this.velocity.x > 0
                    || this.position.x - this.animation.getImageWidth() / 2 < 0 && this.velocity.x < 0) {
                this.velocity.x = -this.velocity.x;
            }
            this.movingRight = this.velocity.x > 0;
        }
        this.animation.update();
        this.hitbox.updateBounds(this, this.originX, this.originY);
    }

    @Override
    public void paint(final Graphics graphics) {
    }

    @Override
    public void paintOverlay(final Graphics graphics) {
        SpriteImage.draw(graphics, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2, this.movingRight);
    }

    @Override
    public boolean onCollide(final GameObject gameObject) {
        // caught makes the pounce happen once, and later contacts do nothing.
        if (gameObject.typeId == 301 && !this.caught) {
            // the cat pounces; its jump ends in CatPlayer.onExit, which plays with the duck
            this.caught = true;
            final CatPlayer instance = CatPlayer.instance;
            // The cat faces right when it is left of the duck.
            instance.facingRight = instance.position.x < this.position.x;
            instance.animation.play(16, false, 1);
        }
        return false;
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onPointerPressed(final int n, final int n2) {
    }

    @Override
    public void onPointerReleased(final int n, final int n2) {
    }

    @Override
    public void onPointerDragged(final int n, final int n2) {
    }

    @Override
    public void paintUnder(final Graphics graphics) {
    }
}
