/*
 * A draggable bucket with the same press, drag, release pattern as the box. A press inside the
 * bucket image sets pressed. Drags move the bucket horizontally, clamped to 28% to 80% of the
 * screen width, and call CatPlayer.instance.moveTowardTarget. Each update shifts the bucket by the
 * camera shift, advances its animation and refreshes its hitbox. Collisions are ignored.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

public final class Bucket extends GameObject {

    private boolean pressed;
    private boolean dragging;

    private int idleCount;

    public Bucket() {
        typeId = 607;
        position = new Point();
        velocity = new Point();
        animation = new ImageAnimator(this);
        // On a 240x320 screen the bucket starts at (187, 208).
        position.x = (int) (0.78 * Screen.screenWidth);
        position.y = (int) (0.65 * Screen.screenHeight);
        animation.setFrames(Assets.bucketFrames, 500);

        if (BathroomState.tutsVisible || MainMenuScreen.showHints) {
            // heroSelector.show gets the bucket position and a point 15% of the screen width to
            // its right.
            GameManager.heroSelector.show(position, new Point(position.x + (int) (0.15 * Screen.screenWidth), position.y), 2, true);
        }
        // The hitbox is created after position and animation are set, since both are passed in
        // through this.
        hitbox = new AnimatedRect(this, originX, originY);

    }

    @Override
    public final void update() {
        if (idleCount > 10) {
            dragging = false;
            idleCount = 0;
        }
        position.x -= CatGameScreen.cameraShift;

        animation.update();
        hitbox.updateBounds(this, 0, 0);
    }

    @Override
    public final void paint(Graphics g) {
        SpriteImage.draw(g, this.animation.frames[animation.currentAnimation][animation.frameIndex], (position.x - this.animation.getFrameWidth() / 2), (position.y - this.animation.getFrameHeight() / 2));
    }

    @Override
    public final boolean onCollide(GameObject target) {
        return false;
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onPointerPressed(int x, int y) {
        // A strict bounds test on the bucket image size. Any press outside it clears pressed, so a
        // drag that follows does nothing.
        pressed = (x > position.x - Assets.bucketImage.getWidth() / 2
                && x < position.x + Assets.bucketImage.getWidth() / 2
                && y > position.y - Assets.bucketImage.getHeight() / 2
                && y < position.y + Assets.bucketImage.getHeight() / 2);

    }

    @Override
    public final void onPointerReleased(int x, int y) {
        pressed = false;
    }

    @Override
    public final void onPointerDragged(int x, int y) {
        if (!pressed) {
            return;
        }
        System.out.println("bucket drag");

        // Only x follows the pointer. On a 240-wide screen it is clamped to 67..192. The upper
        // test reads x, which equals position.x here.
        position.x = x;
        if (position.x < 0.28 * Screen.screenWidth) {
            position.x = (int) (0.28f * Screen.screenWidth);
        } else if (x > 0.80 * Screen.screenWidth) {
            position.x = (int) (0.80f * Screen.screenWidth);
        }

        CatPlayer.instance.moveTowardTarget();
    }

    @Override
    public final void paintOverlay(Graphics g) {
    }

    @Override
    public final void paintUnder(Graphics g) {
    }
}
