package app.game;

import app.game.com.renderedideas.platform.Frame;

/** Builds a room's player animation set: a new ImageAnimator for the cat, one row per add, in order. */
public final class CatAnimations {
    private final CatPlayer player;

    public CatAnimations(CatPlayer player) {
        this.player = player;
        // Replaces any earlier animator, so the rows start again from the first add.
        player.animation = new ImageAnimator(player);
    }

    public final void add(Frame[] frames, int totalDuration) {
        // Add order fixes the row number that play() later uses.
        this.player.animation.setFrames(frames, totalDuration);
    }
}
