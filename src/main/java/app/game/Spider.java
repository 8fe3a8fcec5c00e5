/*
 * A spider hanging from the top of the screen on a line. It shifts with the camera and bobs
 * vertically by velocity.y on each update. When CatGameScreen.spiderTapped is set, update clears
 * the flag and restarts the spider at spiderTapX from y 0, moving down 2 per update. It turns when
 * its y goes below 0, or when GameManager.dropItemB is below half the screen height plus 70. paint
 * draws the sprite and a line from the top edge with SpriteImage.drawLine. onCollide returns true
 * only for type 301.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

public final class Spider extends GameObject {

    private boolean hitPending;

    public Spider() {
        typeId = 602;
        position = new Point();
        velocity = new Point();
        velocity.y = 2;
        position.x = (int) (0.1 * Screen.screenWidth);
        animation = new ImageAnimator(this);
        animation.setFrames(Assets.spiderItems, 500);
        if (BathroomState.livingRoomTut || MainMenuScreen.showHints) {
            // When hints are on, scoreBoard.showAt gets a point offset 100 right and 100 down from
            // the spider.
            GameManager.scoreBoard.showAt(new Point(position.x + 100, position.y + 100));
        }
        hitbox = new AnimatedRect(this, originX, originY);
    }

    @Override
    public final void update() {
        position.x -= CatGameScreen.cameraShift;
        // The tap flag is consumed here, so each tap resets the spider once.
        if (CatGameScreen.spiderTapped) {
            CatGameScreen.spiderTapped = false;
            velocity.y = 2;
            position.x = CatGameScreen.spiderTapX;
            position.y = 0;
            System.out.println(" Resetting spider ");
        }

        position.y += velocity.y;

        // The lower turn depends on dropItemB's y, not the spider's. On a 320-high screen the
        // limit is 230, and while dropItemB stays past it velocity.y flips on every update.
        if (GameManager.dropItemB.position.y > (Screen.screenHeight / 2 + 70) || position.y < 0) {
            velocity.y = -velocity.y;
        }

        hitbox.updateBounds(this, 0, 0);
    }

    @Override
    public final void paint(Graphics g) {
        SpriteImage.draw(g, this.animation.frames[animation.currentAnimation][animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
        SpriteImage.drawLine(g, position.x, 0, 1, position.y, 255, 255, 255);
    }

    @Override
    public final boolean onCollide(GameObject target) {

        if (target.typeId == 301) {
            return true;
        }

        return false;
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onPointerPressed(int x, int y) {
    }

    @Override
    public final void onPointerReleased(int x, int y) {
        hitPending = false;
    }

    @Override
    public final void onPointerDragged(int x, int y) {
    }

    @Override
    public final void paintOverlay(Graphics g) {
    }

    @Override
    public final void paintUnder(Graphics g) {
    }
}
