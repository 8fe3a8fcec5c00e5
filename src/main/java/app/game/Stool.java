/*
 * The stool starts at 80% of the screen width and 70% of its height and moves with the camera. A
 * press inside its image starts a drag that slides it sideways within bounds, nudges the cat and
 * restarts the wait, and a drag of the cat cancels it. Touching the cat while the stool is not
 * placed turns the cat toward it, plays animation 7 and starts the per-frame wait count. The
 * static fields are shared by every stool and reset by the constructor.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

/** The bathroom stool (event 611): it is dragged like the box, and the cat is dragged onto it. */
public final class Stool extends GameObject {

    private boolean pressed;
    /** frames the cat has waited beside the stool; CatPlayer jumps after 1000 */
    public static int waitCounter;
    /** the cat is beside the stool, waiting */
    public static boolean stoolActive;
    /** the cat was dropped on the stool */
    public static boolean stoolPlaced;

    public Stool() {
        typeId = 611;
        position = new Point();
        velocity = new Point();
        position.x = (int) (.8 * Screen.screenWidth);
        position.y = (int) (.7 * Screen.screenHeight);
        animation = new ImageAnimator(this);
        animation.setFrames(Assets.stoolFrames, 500);
        hitbox = new AnimatedRect(this, originX, originY);
        if (BathroomState.tutsVisible || MainMenuScreen.showHints) {
            // like the box: the stool is dragged to the cat first
            GameManager.heroSelector.show(position, new Point(position.x - (int) (0.25 * Screen.screenWidth), position.y), 2, true);
        }
        waitCounter = 0;
        stoolActive = false;
        stoolPlaced = false;
    }

    @Override
    public final void update() {
        position.x -= CatGameScreen.cameraShift;
        // A stool drag stops once the cat is picked up.
        if (CatPlayer.instance.dragging) {
            pressed = false;
        }
        if (stoolActive) {
            waitCounter++;
        }
        hitbox.updateBounds(this, 0, 0);
    }

    @Override
    public final void paint(Graphics g) {
        SpriteImage.draw(g, this.animation.frames[animation.currentAnimation][animation.frameIndex], (position.x - this.animation.getFrameWidth() / 2), (position.y - this.animation.getFrameHeight() / 2));
    }

    @Override
    public final boolean onCollide(GameObject target) {
        if (target.typeId == 301 && !stoolPlaced && !CatPlayer.instance.dragging) {
            int anim = CatPlayer.instance.animation.currentAnimation;
            // Animations 7 and 8 are left running, so contact on each frame does not restart
            // animation 7.
            if (anim != 7 && anim != 8) {
                CatPlayer.instance.facingRight = position.x > CatPlayer.instance.position.x;
                CatPlayer.instance.animation.play(7, false, -1);
            }
            stoolActive = true;
        }
        return false;
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onPointerPressed(int x, int y) {
        // Edges do not count, and a placed stool cannot be grabbed.
        pressed = x > position.x - Assets.stoolImage.getWidth() / 2
                && x < position.x + Assets.stoolImage.getWidth() / 2
                && y > position.y - Assets.stoolImage.getHeight() / 2
                && y < position.y + Assets.stoolImage.getHeight() / 2
                && !stoolPlaced;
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

        position.x = x;
        // Keeps x within 28% to 80% of the width. With a width of 240, a drag to x 30 stops at 67
        // and a drag to x 220 stops at 192.
        if (position.x < 0.28 * Screen.screenWidth) {
            position.x = (int) (0.28f * Screen.screenWidth);
        } else if (x > 0.80 * Screen.screenWidth) {
            position.x = (int) (0.80f * Screen.screenWidth);
        }
        CatPlayer.instance.moveTowardTarget();

        // The wait counts again from the last move.
        waitCounter = 0;
    }

    @Override
    public final void paintOverlay(Graphics g) {
    }

    @Override
    public final void paintUnder(Graphics g) {
    }
}
