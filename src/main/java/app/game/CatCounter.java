/*
 * Drifts right each frame, wraps to x=0 past the right edge, and scores catches of a Cat. A
 * collision with a caught Cat while the animation shows frame 0 sets started and pendingStart and
 * picks a new drift speed. The next update advances the animation and scores the catch once: it
 * plays the catch sound, increments hitCount and ScoreScreen.bestScore, and clears
 * BathroomState.pendingTutorial. The counters are static and shared by all instances. Five hits
 * set CatGameScreen.achievementUnlocked, and a collectedCount of five makes each instance call
 * Cat.markCaught once.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import app.game.com.renderedideas.platform.MathUtil;
import app.game.com.renderedideas.platform.SoundPlayer;
import app.game.com.renderedideas.platform.SpriteImage;

public final class CatCounter extends GameObject {
    private long lastTickMillis;
    /**
     * Static, so a speed set by any instance's collision changes the drift of every instance; it
     * starts at 1 pixel per update.
     */
    private static float speedMultiplier = 1.0f;
    static int collectedCount;
    private static int hitCount;
    static boolean wasPlayed;
    /**
     * Set by a qualifying collision and cleared when the animation reaches frame 3.
     */
    private boolean started;
    /**
     * Used up by the next update, which scores the catch and then clears it.
     */
    private boolean pendingStart;
    private boolean spawned;
    static boolean notified;

    @Override
    public void update() {
        // The compound assignment adds the float speed and truncates back to int.
        this.position.x += CatCounter.speedMultiplier;
        if (this.position.x > Screen.width) {
            this.position.x = 0;
        }
        this.lastTickMillis = System.currentTimeMillis();
        // spawned is per instance, so each CatCounter calls Cat.markCaught at most once.
        if (CatCounter.collectedCount >= 5 && !this.spawned) {
            Cat.markCaught();
            this.spawned = true;
        }
        if (this.started) {
            // The animation advances only while frameIndex is at most 3.
            if (this.animation.frameIndex <= 3) {
                this.animation.update();
                if (this.animation.frameIndex == 3) {
                    final Point position = this.position;
                    position.y += ((SpriteImage)null).getHeight() * 0.355f;
                    this.started = false;
                }
            }
            if (this.pendingStart) {
                final Integer n = IntConstants.soundCatch;
                SoundPlayer soundPlayer;
                // A null pool counts the sound as not playing.
                if (SoundManager.soundPool != null) {
                    soundPlayer = (SoundPlayer)SoundManager.soundPool.get(n);
                }
                else {
                    soundPlayer = null;
                }
                final boolean b = soundPlayer != null && soundPlayer.isPlaying();
                // The sound is skipped if it is already playing; once notified is set, nothing
                // here clears it.
                if (!b && !CatCounter.notified) {
                    SoundManager.playSound(IntConstants.soundCatch);
                    CatCounter.notified = true;
                }
                ++CatCounter.hitCount;
                CatCounter.wasPlayed = true;
                ++ScoreScreen.bestScore;
                if (BathroomState.pendingTutorial) {
                    BathroomState.pendingTutorial = false;
                }
                this.pendingStart = false;
            }
        }
        if (CatCounter.hitCount >= 5 && !CatGameScreen.achievementUnlocked) {
            final long currentTimeMillis = System.currentTimeMillis();
            CatGameScreen.achievementUnlocked = true;
        }
        this.hitbox.updateBounds(this, this.originX, this.originY);
        // Shrink the hitbox by a quarter of the frame height.
        final AnimatedRect hitbox = this.hitbox;
        // Applied after updateBounds each frame, so the cut does not build up; a 40-pixel frame
        // loses 10 pixels from the bottom.
        hitbox.bottom -= (int)(this.animation.getFrameHeight() * 0.25f);
    }

    @Override
    public void paint(final Graphics graphics) {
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
        SpriteImage.draw(graphics, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
    }

    @Override
    public void paintUnder(final Graphics graphics) {
    }

    @Override
    public boolean onCollide(final GameObject a) {
        // Returns true only for this qualifying catch.
        if (a instanceof Cat && Cat.isCaught && this.animation.frameIndex == 0) {
            this.pendingStart = true;
            this.started = true;
            // With a width of 240 and a draw of 20, the speed is 4.8; x=10 becomes 14 on the next
            // update because of truncation.
            CatCounter.speedMultiplier = Screen.width * (MathUtil.randomInt(15, 25) / 1000.0f);
            return true;
        }
        return false;
    }
}
