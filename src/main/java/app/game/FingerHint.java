/*
 * An animated finger that demonstrates a drag gesture. show records the start and end points, a
 * repeat count and the slide-back choice, then restart puts the finger at start. Each update holds
 * the press pose for 10 ticks and advances the animation once. moveAlong then steps the finger to
 * end, flips direction, and steps or jumps it back to start. There repeats is decremented, and the
 * finger either restarts or hides. Clearing enabled or setting paused hides it until the next
 * show. paint draws nothing while hidden.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

public final class FingerHint extends GameObject {

    private final SpriteImage finger;
    private SpriteImage pressedFinger;
    private SpriteImage[] frames;
    private boolean hidden;
    private int timer;
    private boolean pressing;
    private boolean pressedOnce;
    /**
     * +1 moves toward end, -1 moves back toward start; restart sets it to +1.
     */
    private int direction = 1;
    /** false or paused: the hint is hidden (the room changed, or a caller hid it) */
    public boolean enabled;
    public boolean paused;
    private Point start;
    private Point end;
    /**
     * Passes left. Because of the pre-decrement at the start point, times=2 gives two passes, and
     * 0 or less still gives one.
     */
    private int repeats;
    private boolean slideBack;
    /**
     * step counts from 0 to steps along the line; position is interpolated from it.
     */
    private int step;
    private int steps;

    public FingerHint() {
        position = new Point();
        // Step length in pixels; only x is read, by show. On a 240-wide screen it is 2 (2.4
        // truncated).
        velocity = new Point((int) (0.01f * Screen.screenWidth), (int) (0.01f * Screen.screenWidth));
        finger = new SpriteImage("finger.png");
        pressedFinger = new SpriteImage("pressedFinger.png");
        frames = new SpriteImage[]{finger, pressedFinger};
        animation = new ImageAnimator(this);
        animation.setFrames(frames, 200);

        position.x = (int) (0.3f * Screen.screenWidth);
        position.y = (int) (0.5f * Screen.screenHeight);
        hidden = true;
        // Nothing happens until show, because hidden is true.
        pressing = true;
    }

    @Override
    public final void update() {
        if (!enabled || paused) {
            hidden = true;
        }
        if (hidden) {
            return;
        }

        // The first 10 updates after restart only count; the 11th releases the press and starts
        // moving on the same update.
        if (timer >= 10 && pressing) {
            pressing = false;
            animation.update();
            if (pressedOnce) {
                hidden = true;
            }

            pressedOnce = true;

        } else if (pressing) {
            timer += 1;
        }

        if (!pressing) {
            moveAlong();
            // Exact equality works because moveAlong reaches end exactly at the last step.
            // Resetting timer here does not re-enter pressing, since only restart sets pressing.
            if (direction > 0 && position.x == end.x && position.y == end.y) {
                timer = 0;
                direction = -1; // move left
            }
        }

        // Checked even while pressing; while pressing, direction is +1, so it cannot fire.
        if (direction < 0 && position.x == start.x && position.y == start.y) {
            if (--repeats > 0) {
                restart();
            } else {
                hidden = true;
            }
        }
    }

    /**
     * Shows the finger dragging from one point to another, {@code times} times; with {@code slideBack}
     * it slides back to the start each time, otherwise it jumps back.
     */
    public final void show(Point from, Point to, int times, boolean slideBack) {
        start = new Point(from.x, from.y);
        end = new Point(to.x, to.y);
        repeats = times;
        this.slideBack = slideBack;
        // The inner max keeps the divisor at least 1 when velocity.x truncates to 0 on narrow
        // screens. The outer max keeps steps at least 1 when start equals end, so moveAlong never
        // divides by zero. Example: (100,200) to (160,200) with velocity 2 gives 60 / 2 = 30
        // steps.
        steps = Math.max(1, Math.max(Math.abs(end.x - start.x), Math.abs(end.y - start.y)) / Math.max(1, velocity.x));
        enabled = true;
        paused = false;
        restart();
    }

    private void restart() {
        position.x = start.x;
        position.y = start.y;
        step = 0;
        // Back to the first frame, the finger image.
        animation.frameIndex = 0;
        timer = 0;
        direction = 1;
        pressing = true;
        pressedOnce = false;
        hidden = false;
    }

    /** One step along the line from start to end (forward) or back; without slideBack it jumps back. */
    private void moveAlong() {
        // Forward stops at steps. Backward either steps down to 0 or, without slideBack, jumps
        // straight to 0 in one update.
        step = direction > 0 ? Math.min(steps, step + 1) : (slideBack ? Math.max(0, step - 1) : 0);
        // The multiply runs before the divide, so step == steps lands exactly on end. Example:
        // step 15 of 30 from x=100 to 160 gives 100 + 60 * 15 / 30 = 130.
        position.x = start.x + (end.x - start.x) * step / steps;
        position.y = start.y + (end.y - start.y) * step / steps;
    }

    @Override
    public final void paint(Graphics g) {
        if (hidden) {
            return;
        }
        SpriteImage.draw(g, animation.frames[animation.currentAnimation][animation.frameIndex], (position.x - (animation.getFrameWidth() / 2)), (position.y - (animation.getFrameHeight() / 2)));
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
    }

    @Override
    public final void paintUnder(Graphics g) {
    }

    // Named only by LevelSprite (the bed scene, which the game never enters): declarations only.
    Spread spread;
    long duration;

    /**
     * Forwards unchanged to show.
     */
    final void launch(Point from, Point to, int times, boolean slideBack) {
        show(from, to, times, slideBack);
    }

    static final class Spread {
        /**
         * Always returns 0.
         */
        int nextOffset() {
            return 0;
        }
    }
}
