/*
 * A draggable book that scrolls with the camera and interrupts the cat. Touching an object whose
 * typeId is 301 plays animation 17 on CatPlayer and sets CatPlayer.waiting, but only while
 * CatPlayer.waitDone is false. A press inside the book image's bounds arms dragging and a release
 * disarms it. Each armed drag moves the book within a clamped range, calls
 * CatPlayer.moveTowardTarget and clears the cat's wait counters. The book is drawn only in the
 * overlay pass.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import app.game.com.renderedideas.platform.SpriteImage;

public final class BookItem extends GameObject {
    /**
     * True only between a press that lands inside the book image and the next press or release;
     * onPointerDragged does nothing while it is false.
     */
    private boolean pressed;

    public BookItem() {
        this.typeId = 603;
        this.position = new Point();
        this.velocity = new Point();
        // The start point is 65% of the width and 70% of the height; on a 240x320 screen that is
        // (156, 224).
        this.position.x = (int) (Screen.width * 0.65f);
        this.position.y = (int) (Screen.height * 0.7);
        GameManager.heroSelector.enabled = true;
        if (BathroomState.livingRoomTutorial || MainMenuScreen.showHints) {
            System.out.println("inside livingroom tuts");
            // The hint passes the book's position and a point a quarter of the screen width to its
            // left, at the same height.
            GameManager.heroSelector.show(this.position, new Point(this.position.x
                    - (int) (Screen.width * 0.25), this.position.y), 2, true);
        }
        this.animation = new ImageAnimator(this);
        this.animation.setFrames(Assets.bookFrames, 500);
        this.hitbox = new AnimatedRect(this, this.originX, this.originY);
    }

    @Override
    public boolean onCollide(final GameObject gameObject) {

        if (gameObject.typeId == 301) {
            System.out.println("inside book collision");
            final StringBuffer sb = new StringBuffer();
            sb.append("bookcolli");
            sb.append(CatPlayer.waitDone);
            System.out.println(sb.toString());
            // Reacts only while the cat's wait is unfinished. The cat is turned to face against
            // its horizontal velocity, and a velocity of zero counts as moving right, so the cat
            // faces left.
            if (!CatPlayer.waitDone) {
                final StringBuffer sb2 = new StringBuffer();
                sb2.append("bookcolli");
                sb2.append(CatPlayer.waitDone);
                System.out.println(sb2.toString());
                final CatPlayer instance;
                (instance = CatPlayer.instance).animation.play(17, false, -1);
                if (instance.velocity.x < 0) {
                    instance.facingRight = true;
                } else {
                    instance.facingRight = false;
                }
                CatPlayer.waiting = true;

            }
        }
        // Always false, whatever the other object is.
        return false;
    }

    @Override
    public void paint(final Graphics graphics) {
    }

    @Override
    public void update() {
        // Moves left by the camera shift each frame so the book keeps its place in the scrolling
        // scene, then refreshes the hitbox with zero offsets.
        this.position.x -= CatGameScreen.cameraShift;
        this.hitbox.updateBounds(this, 0, 0);
    }

    @Override
    public void paintOverlay(final Graphics graphics) {
        SpriteImage.draw(graphics, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
    }

    @Override
    public void onPointerPressed(final int n, final int n2) {
        System.out.println("inside book pointer presssed");
        // The hit test uses the static bookImage size, not the current animation frame, with
        // strict comparisons, so a press exactly on the edge misses.
        if (n > this.position.x - Assets.bookImage.getWidth() / 2
                && n < this.position.x + Assets.bookImage.getWidth() / 2
                && n2 > this.position.y - Assets.bookImage.getHeight() / 2
                && n2 < this.position.y + Assets.bookImage.getHeight() / 2) {
            this.pressed = true;
        } else {
            this.pressed = false;
        }
    }

    @Override
    public void onPointerReleased(final int n, final int n2) {
        this.pressed = false;

    }

    @Override
    public void onPointerDragged(final int x, final int y) {
        if (!this.pressed) {
            return;
        }
        // Keep the book within the allowed horizontal range.
        this.position.x = x;
        // On a 240-wide screen a drag to x=20 is clamped to 67 (28%) and a drag to x=230 is
        // clamped to 192 (80%).
        if (this.position.x < Screen.width * 0.28) {
            this.position.x = (int) (Screen.width * 0.28f);
        } else if (x > Screen.width * 0.8) {
            this.position.x = (int) (Screen.width * 0.8f);
        }
        // Each drag step restarts the cat's wait, with waitDone false and waitTotal zero, so the
        // next collision in onCollide can trigger again.
        CatPlayer.instance.moveTowardTarget();
        CatPlayer.waitDone = false;
        CatPlayer.waitTotal = 0;
    }

    @Override
    public void paintUnder(final Graphics graphics) {
    }

    @Override
    public void onExit() {
    }
}
