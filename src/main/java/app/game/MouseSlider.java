/*
 * A mouse sprite that slides back and forth horizontally between minX and maxX. Each update turns
 * it at the bounds and then moves it step pixels. The bounds, direction and step are static, so
 * every instance shares them, and each constructor overwrites step for all. It is drawn in
 * paintOverlay rather than paint.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

public final class MouseSlider extends GameObject {

    private final SpriteImage[] frames;
    private static int minX, maxX;
    static int direction;
    static float step;

    private static boolean resetPending;
    private static float centerX;

    public MouseSlider() {
        // On a 240-wide screen step is 3 (3.6 truncated to int before being stored in the float).
        step = (int) (Screen.screenWidth * 0.015f); // slide movement speed
        // Each construction replaces the shared Assets.mouseImage with a newly loaded image.
        Assets.mouseImage = new SpriteImage("images/play/mouse.png");
        position = new Point();
        position.x = (int) (0.5f * Screen.screenWidth);
        position.y = (int) (0.64f * Screen.screenHeight);
        frames = new SpriteImage[]{Assets.mouseImage};
        animation = new ImageAnimator(this);
        animation.setFrames(frames, 500);
        // The centre of the slide range.
        centerX = 0.5f * Screen.screenWidth;
        velocity = new Point();
        // Computed to the same value as step, but update moves by step.
        velocity.x = (int) (0.015f * Screen.screenWidth);
        hitbox = new AnimatedRect(this, originX, originY);
        computeBounds();
    }

    @Override
    public final void update() {
        // Only used for the printed distance.
        int previousX = position.x;
        // The clamp runs before the move, so the mouse can pass a bound by up to one step for one
        // frame. Example: minX 100, maxX 140, step 3, x=139 moves to 142. The next update clamps
        // it to 140, turns it left and moves it to 137.
        if (position.x <= minX) {
            position.x = minX;
            direction = 1; // move right
        } else if (position.x >= maxX) {
            position.x = maxX;
            direction = -1; // move left
        }

        // Any direction other than -1, including the initial 0, moves right.
        if (direction == -1) {
            position.x -= step;
        } else {
            position.x += step;
        }
        System.out.println("position...." + (previousX - position.x));

        if (resetPending) {
            position.x = (maxX - minX) / 2 + minX;
            resetPending = false;
        }

        hitbox.updateBounds(this, originX, originY);
    }

    @Override
    public final void paint(Graphics g) {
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
    }

    @Override
    public final void onPointerReleased(int x, int y) {
    }

    @Override
    public final void onPointerDragged(int x, int y) {
    }

    @Override
    public final void paintOverlay(Graphics g) {
        SpriteImage.draw(g, animation.frames[animation.currentAnimation][animation.frameIndex], (position.x - (animation.getFrameWidth() / 2)), (position.y - (animation.getFrameHeight() / 2)));
    }

    @Override
    public final void paintUnder(Graphics g) {
    }

    private static void computeBounds() {
        minX = (int) (centerX - ((SpriteImage) null).getWidth() / 2);
        maxX = (int) (centerX + ((SpriteImage) null).getWidth() / 2);
    }
}
