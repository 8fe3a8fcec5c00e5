/*
 * A fixed cat bed at a quarter of the screen width, drawn in the normal paint pass, that takes no
 * input and ignores collisions. If any of three tutorial or hint flags is set at construction, it
 * asks heroSelector for a hint from the cat's position to the bed. Each update logs the bed's
 * position and refreshes its hitbox with zero offsets.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import app.game.com.renderedideas.platform.SpriteImage;

public final class CatBedEntity extends GameObject {
    public CatBedEntity() {
        this.typeId = 603;
        this.position = new Point();
        this.velocity = new Point();
        this.position.x = (int)(Screen.width * 0.25f);
        // On a 320-high screen, 0.7083 gives y = 226.
        this.position.y = (int)(Screen.height * 0.7083f);
        this.animation = new ImageAnimator(this);
        this.animation.setFrames(Assets.bedFrames, 500);
        if (BathroomState.livingRoomTutorial || MainMenuScreen.showHints || BathroomState.tutorialMode) {
            System.out.println("inside livingroom tuts");
            // CatPlayer.instance is dereferenced here, so the cat must exist before the bed is
            // built.
            GameManager.heroSelector.show(CatPlayer.instance.position, new Point((int)(Screen.width * 0.25f), this.position.y), 2, false);
        }
        this.hitbox = new AnimatedRect(this, this.originX, this.originY);
    }

    @Override
    public boolean onCollide(final GameObject gameObject) {
        // Always false, so contact never changes the bed.
        return false;
    }

    @Override
    public void update() {
        final StringBuffer sb = new StringBuffer();
        sb.append("catbedPs");
        sb.append(this.position);
        System.out.println(sb.toString());
        this.hitbox.updateBounds(this, 0, 0);
    }

    @Override
    public void paint(final Graphics g0) {
        SpriteImage.draw(g0, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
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
    public void paintOverlay(final Graphics graphics) {
    }

    @Override
    public void paintUnder(final Graphics graphics) {
    }
}
