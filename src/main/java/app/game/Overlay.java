/*
 * A draggable soap bar for the bathroom phase. A press inside the hitbox arms pointerOver, and
 * drags then move the soap to the pointer. Once the soap is dragged above and left of target,
 * update steps the animation once and starts a bubble that falls from the soap down to 60% of the
 * screen height, then loops. A release over the soap with bubbles showing, during bathroomPhase
 * 1003, marks it done, stops its painting and advances the phase. Once dropping is set, currentY
 * grows until it passes restingY, and then GameManager.removeRequested is set.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

public final class Overlay extends GameObject {

    static boolean dropping;
    private float restingY;
    /**
     * The field initializer reads CatPlayer.instance, so a cat must exist before an Overlay is
     * built.
     */
    private float baseY = CatPlayer.instance.position.y;
    private float currentY;
    private boolean pointerOver;
    private boolean landed;
    private float speed;
    private boolean showBubbles;
    private int bubbleX;
    private int bubbleY;
    private boolean done;
    private Point target;

    public Overlay() {
        dropping = false;
        restingY = baseY;
        currentY = restingY;
        // heroSelector is disabled before the optional show call below.
        GameManager.heroSelector.enabled = false;
        position = new Point();
        position.x = (int) (0.75f * Screen.screenWidth);
        position.y = (int) (0.4f * Screen.screenHeight);
        animation = new ImageAnimator(this);
        animation.setFrames(Assets.soapFrames, 500);
        // On a 320-high screen speed is 4, so the bubble falls 4 pixels and currentY moves 0.8 per
        // update.
        speed = (int) (0.0125 * Screen.screenHeight);
        // Must follow setFrames, because resetBubble reads the frame width.
        resetBubble();
        hitbox = new AnimatedRect(this, originX, originY);
        target = new Point();
        // On a 240x320 screen the target is (144, 96); the soap must go strictly above and left of
        // it.
        target.x = (int) (0.60f * Screen.screenWidth);
        target.y = (int) (0.30f * Screen.screenHeight);

        if (BathroomState.tutsVisible || MainMenuScreen.showHints) {
            GameManager.heroSelector.show(position, new Point(target.x - 15, target.y - Assets.soapImage.getHeight()), 3, false);
        }

    }

    @Override
    public final void update() {

        // landed makes this branch run only once, so the animation advances a single time.
        if (this.position.y < this.target.y && this.position.x < this.target.x && !landed) {
            this.animation.update();
            showBubbles = true;
            landed = true;
        }

        // On a 320-high screen the bubble restarts at the soap once its y passes 192.
        if (bubbleY > (0.60f * Screen.screenHeight)) {
            resetBubble();
        } else {
            bubbleY += speed;
        }

        if (currentY >= baseY && done && !RainEffect.isActive) {
            currentY -= speed / 5;
        }

        // restingY equals baseY, so currentY only has to climb past the cat's y at construction
        // before removal is requested.
        if (dropping) {
            currentY += speed / 5;
            if (currentY > restingY) {
                GameManager.removeRequested = true;
            }
        }
        hitbox.updateBounds(this, originX, originY);
    }

    @Override
    public final void paint(Graphics g) {
        if (!done) {
            SpriteImage.draw(g, animation.frames[animation.currentAnimation][animation.frameIndex], (position.x - (animation.getFrameWidth() / 2)), (position.y - (animation.getFrameHeight() / 2)));

            if (showBubbles) {
                SpriteImage.draw(g, Assets.bubbleImage, bubbleX, bubbleY);
            }
        }
    }

    @Override
    public final void paintOverlay(Graphics g) {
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

        // A strict hitbox test. pointerOver keeps its value until the next press, so drags after a
        // press outside do nothing.
        if (x > hitbox.left && x < hitbox.right && y > hitbox.top && y < hitbox.bottom) {
            pointerOver = true;
        } else {
            pointerOver = false;
        }
    }

    @Override
    public final void onPointerReleased(int x, int y) {
        // Releases outside phase 1003 are ignored. After the increment the phase is no longer
        // 1003, so it advances only once.
        if (CatGameScreen.bathroomPhase != 1003) {
            return;
        }
        if (pointerOver && showBubbles) {
            done = true;
            CatGameScreen.bathroomPhase++;
        }

    }

    @Override
    public final void onPointerDragged(int x, int y) {
        if (pointerOver) {
            position.x = x;
            position.y = y;
        }
    }

    @Override
    public final void paintUnder(Graphics g) {
    }

    private void resetBubble() {
        // The bubble starts half a frame width left of the soap centre, at the soap's y.
        bubbleX = position.x - animation.getFrameWidth() / 2;
        bubbleY = position.y;
    }
}
