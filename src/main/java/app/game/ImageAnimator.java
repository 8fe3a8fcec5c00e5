/*
 * Holds rows of animation frames, each with per-frame durations in milliseconds, and steps through
 * the current row by wall-clock time. setFrames fills the first empty row or appends one. play
 * picks a row and restarts it when needed. update advances the frame, counts loops and calls the
 * owner's onExit when the count runs out. The size getters read the current frame, so frames must
 * be set first.
 */
package app.game;

import app.game.com.renderedideas.platform.Frame;
import app.game.com.renderedideas.platform.SpriteImage;

public final class ImageAnimator {
    public Frame[][] frames;
    private int[][] frameDurations;
    private long lastFrameTime;
    public int currentAnimation;
    public int frameIndex;
    private int loopsLeft;
    private GameObject owner;

    public ImageAnimator(GameObject obj) {
        // One empty row lets the first setFrames fill index 0 without growing the arrays.
        frames = new Frame[1][];
        frameDurations = new int[1][];
        lastFrameTime = System.currentTimeMillis();
        // Starting at -1, the count only moves further below zero, so the end-of-loops check fires
        // only after play sets a positive count.
        loopsLeft = -1;
        owner = obj;
    }

    /**
     * Leaves frames and durations unset, so setFrames, play and update need the other constructor.
     */
    public ImageAnimator() {
        System.out.println("imageSet Default Constructor");
    }

    public final void setFrames(SpriteImage[] images, int totalDuration) {
        // The arrays grow by one row only when the last row is already in use.
        if (frames[frames.length - 1] != null) {
            frames = MathUtil.growHandleRows(frames, 1);
            frameDurations = MathUtil.growIntRows(frameDurations, 1);
        }

        Frame[][] out = frames;
        int rowIndex = frames.length - 1;
        SpriteImage[] src = images;
        Frame[] tmp = new Frame[images.length];

        for (int i = 0; i < src.length; ++i) {
            tmp[i] = new Frame();
            tmp[i].image = src[i];
            tmp[i].srcX = 0;
            tmp[i].srcY = 0;
            tmp[i].width = src[i].getWidth();
            tmp[i].height = src[i].getHeight();
        }

        out[rowIndex] = tmp;

        int[] durations = new int[images.length];

        for (int i = 0; i < images.length; ++i) {
            // Integer division splits the total evenly: 500 ms over 3 images gives 166 ms each.
            durations[i] = totalDuration / images.length;
        }

        frameDurations[frameDurations.length - 1] = durations;
    }

    public final void setFrames(Frame[] frameArray, int totalDuration) {
        if (frames[frames.length - 1] != null) {
            frames = MathUtil.growHandleRows(frames, 1);
            frameDurations = MathUtil.growIntRows(frameDurations, 1);
        }

        frames[frames.length - 1] = frameArray;

        int[] durations = new int[frameArray.length];

        for (int i = 0; i < frameArray.length; ++i) {
            durations[i] = totalDuration / frameArray.length;
        }

        frameDurations[frameDurations.length - 1] = durations;
    }

    public final void play(int animId, boolean restart, int loops) {
        // For a CatPlayer owner, the row is reloaded from Assets every time it is played.
        if (owner instanceof CatPlayer) {
            frames[animId] = Assets.animationAt(animId);
        }

        // Restarts on a switch to another row, or on the same row when restart is true; otherwise
        // the current frame and timing continue.
        if (currentAnimation == animId && restart || currentAnimation != animId) {
            frameIndex = 0;
            loopsLeft = loops;
            lastFrameTime = System.currentTimeMillis();
        }

        currentAnimation = animId;
    }

    public final void update() {
        long now = System.currentTimeMillis();
        // A duration of -1 holds the frame. Otherwise the frame advances once it has been shown
        // longer than its duration, at most one frame per call.
        if (frameDurations[currentAnimation][frameIndex] != -1 && now - lastFrameTime > (long) frameDurations[currentAnimation][frameIndex]) {
            ++frameIndex;
            lastFrameTime = now;
            if (frameIndex >= frames[currentAnimation].length) {
                --loopsLeft;
                // When the count reaches zero, it stays on the last frame, sets the count to 1 and
                // notifies the owner. With loops of 2, this happens at the end of the second pass
                // and then again each time the last frame's duration passes.
                if (loopsLeft == 0 && loopsLeft >= 0) {
                    loopsLeft = 1;
                    frameIndex = frames[currentAnimation].length - 1;
                    owner.onExit();
                    return;
                }

                frameIndex = 0;
            }
        }
    }

    public final int getFrameWidth() {
        return frames[currentAnimation][frameIndex].width;
    }

    public final int getFrameHeight() {
        return frames[currentAnimation][frameIndex].height;
    }

    public final int getImageWidth() {
        return frames[currentAnimation][frameIndex].image.getWidth();
    }

    public final int getImageHeight() {
        return frames[currentAnimation][frameIndex].image.getHeight();
    }
}
