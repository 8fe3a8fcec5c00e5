/*
 * Level tile that the player drags into the bottom-centre drop zone to choose a level. A drop
 * records its level in Flag.selectedLevel and locks level choice. The tile stays on the anchor
 * only when its level is StageTransition.currentStage; otherwise it advances the stage step and
 * goes home. update also launches the hero selector toward the lower screen from the current
 * stage's tile when a hint is enabled, and resets on request like the draggable items.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public final class LevelSprite extends GameObject {
    private int centerX;
    private int level;
    private boolean done;
    private int bottomY;
    private boolean pressed;
    private SpriteImage[] images;
    private final int homeY;
    private final int homeX;
    private boolean skipNext;
    private long lastTouchTime;
    private boolean triggered;
    static boolean levelLocked;

    public LevelSprite(int lvl, float x, float y) {
        // Selector target: the horizontal centre, 80% down the screen. On a 240x320 screen that is
        // (120, 256) before the offset.
        this.centerX = Screen.width / 2;
        this.bottomY = (int) (Screen.height * 0.8f);
        this.level = lvl;
        this.homeX = (int) x;
        this.homeY = (int) y;
        super.position = new Point();
        super.position.x = this.homeX;
        super.position.y = this.homeY;
        Assets.loadLevelImage(lvl);
        this.images = new SpriteImage[]{Assets.levelImage};
        super.animation = new ImageAnimator(this);
        super.animation.setFrames(this.images, 500);
    }

    public final void update() {
        // After a reset the next frame skips it, so a reset request that stays set resets the tile
        // every other frame.
        if (skipNext) {
            skipNext = false;
        } else if (Flag.resetRequested && !skipNext) {
            resetPosition();
            skipNext = true;
        }

        if (Flag.firstSignal && super.active) {
            GameManager.removeRequested = true;
        }

        // Launches once while this tile's level is the current stage, the scene is ready and no
        // level is locked. triggered blocks any repeat.
        if (StageTransition.currentStage == level && !triggered && CatGameScreen.sceneReady && !levelLocked) {
            if (BathroomState.hintEnabled || MainMenuScreen.hintEnabled) {
                lastTouchTime = System.currentTimeMillis();
                // The target x is shifted by spread.nextOffset(); the launch time is kept for
                // re-arming.
                GameManager.heroSelector.launch(super.position, new Point(centerX + GameManager.heroSelector.spread.nextOffset(), bottomY), 2, false);
                triggered = true;
            }
        } else if (System.currentTimeMillis() - lastTouchTime > GameManager.heroSelector.duration && !super.active) {
            triggered = false;
        }
    }

    public final void paint(Graphics g) {
        if (pressed) {
            return;
        }

        if (!CatGameScreen.sceneReady) {
            return;
        }

        if (Flag.hidePlaced && super.active) {
            return;
        }

        SpriteImage.drawFrame(g, super.animation.frames[super.animation.currentAnimation][super.animation.frameIndex], super.position.x - (super.animation.getFrameWidth() / 2), super.position.y - (super.animation.getFrameHeight() / 2));
    }

    public final boolean onCollide(GameObject other) {
        return false;
    }

    public final void onExit() {
    }

    public final void onPointerPressed(int screenX, int screenY) {
        boolean touched = false;
        // Strict hit box centred on the tile, the size of the current frame.
        if (screenX < super.position.x + (super.animation.getFrameWidth() / 2) && screenX > super.position.x - (super.animation.getFrameWidth() / 2) && screenY > super.position.y - (super.animation.getFrameHeight() / 2) && screenY < super.position.y + (super.animation.getFrameHeight() / 2)) {
            if (Flag.removeMode && super.active) {
                Flag.placedGrabbed = true;
            }
            touched = true;
        }
        // The tile counts as held on a hit, or when a placed item is already grabbed in remove
        // mode.
        if (!touched && !Flag.placedGrabbed) {
            this.pressed = false;
        } else {
            this.pressed = true;
        }
    }

    public final void onPointerReleased(int screenX, int screenY) {
        // In remove mode, Flag finishes the release of a held tile.
        if (Flag.removeMode && pressed) {
            Flag.releasePlaced(this);
            return;
        }
        if (done) {
            return;
        }
        // Dropped inside the zone at the bottom center of the screen
        boolean touching = false;
        if (super.position.y > Screen.height - ((SpriteImage) null).getHeight() * 1.5f && super.position.y < Screen.height + ((SpriteImage) null).getHeight() * 0.2f && super.position.x > Screen.width / 2 - ((SpriteImage) null).getWidth() * 0.6f && super.position.x < Screen.width / 2 + ((SpriteImage) null).getWidth() * 0.6f) {
            touching = true;
            Flag.placedCount++;
            this.done = true;
            super.active = true;
            Flag.selectedLevel = this.level;
            Flag.placedLevelItemCount++;
        }
        // Unlike the item sprites, this branch does not require the tile to have been held.
        if (touching) {
            Flag.selectedLevel = this.level;
            levelLocked = true;
            // A matching tile sits a quarter of its frame height below the anchor: a 64-pixel
            // frame sits 16 pixels lower.
            if (StageTransition.currentStage == Flag.selectedLevel) {
                super.position.x = GameManager.dropTarget.anchor.x;
                super.position.y = GameManager.dropTarget.anchor.y + (super.animation.getFrameHeight() / 4);
                return;
            }
            // A wrong tile counts a step and goes home. stageStarted is set once the step count
            // goes above 4, for example from 4 to 5.
            StageTransition.currentStep++;
            if (StageTransition.currentStep > 4) {
                StageTransition.stageStarted = true;
            }
            resetPosition();
            return;
        }
        resetPosition();
    }

    public final void onPointerDragged(int screenX, int screenY) {
        if (Flag.removeMode && this.pressed) {
            Flag.dragPlaced(this);
            return;
        }
        // Only a held, unplaced tile follows the pointer, and not while dragLocked is set.
        if (!this.pressed || this.done || Flag.dragLocked) {
            return;
        }
        super.position.x = screenX;
        super.position.y = screenY;
    }

    public final void paintOverlay(Graphics g) {
    }

    public final void paintUnder(Graphics g) {
        // Draws while held or placed, unless placed items are hidden.
        if (!this.pressed && !this.done) {
            return;
        }
        if (Flag.hidePlaced && super.active) {
            return;
        }
        SpriteImage.drawFrame(g, super.animation.frames[super.animation.currentAnimation][super.animation.frameIndex], super.position.x - (super.animation.getFrameWidth() / 2), super.position.y - (super.animation.getFrameHeight() / 2));
    }

    /**
     * Returns home and clears the placed state; the Flag counters and selectedLevel are left as
     * they are.
     */
    private void resetPosition() {
        super.position.x = this.homeX;
        super.position.y = this.homeY;
        super.active = false;
        this.done = false;
    }
}
