/*
 * Item sprite that the player drags from a home point into a drop zone at the bottom centre of the
 * screen, where it snaps to the drop target's anchor and counts as placed. The pointer handlers
 * move it and decide between snapping and going home. update reacts to the shared Flag signals and
 * reset requests. paint draws it while it is not held, and paintUnder draws it while it is held or
 * placed. In remove mode, drag and release on a held item are handed to Flag instead.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public final class DraggableSprite extends GameObject {
    private boolean pressed;
    private boolean done;
    private SpriteImage[] images;
    private final int homeY;
    private final int homeX;
    private boolean delayed;

    public DraggableSprite(float x, float y) {
        this.homeX = (int) x;
        this.homeY = (int) y;
        // Position starts at the home point, truncated to int, and resetPosition returns it there.
        super.position = new Point();
        super.position.x = homeX;
        super.position.y = homeY;
        Assets.loadItemImage();
        images = new SpriteImage[]{Assets.itemImage};
        super.animation = new ImageAnimator(this);
        super.animation.setFrames(images, 500);
    }

    /**
     * Clears firstSignal and asks GameManager for removal when secondSignal is set while the item
     * is placed. After a reset, delayed makes the next call return early, so a reset request that
     * stays set resets the item every other frame.
     */
    public final void update() {
        if (Flag.firstSignal) {
            Flag.firstSignal = false;
        }
        if (Flag.secondSignal && super.active) {
            GameManager.removeRequested = true;
        }

        if (delayed) {
            delayed = false;
            return;
        }

        if (Flag.resetRequested && !delayed) {
            resetPosition();
            delayed = true;
        }
    }

    public final void paint(Graphics g) {
        // While the item is held, only paintUnder draws it.
        if (this.pressed) {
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
        if (Flag.hidePlaced) {
            return;
        }
        boolean justClaimed = false;
        // Hit test against the current frame's box centred on position, with strict edges: a 40x40
        // frame at (100,100) accepts x from 81 to 119.
        if (screenX < super.position.x + (super.animation.getFrameWidth() / 2) && screenX > super.position.x - (super.animation.getFrameWidth() / 2) && screenY > super.position.y - (super.animation.getFrameHeight() / 2) && screenY < super.position.y + (super.animation.getFrameHeight() / 2)) {
            justClaimed = true;
            if (Flag.removeMode && super.active) {
                Flag.placedGrabbed = true;
            }
        }
        // The press counts as held if it hit this sprite, or if a placed item was already grabbed
        // in remove mode, since placedGrabbed is shared.
        if (!justClaimed && !Flag.placedGrabbed) {
            this.pressed = false;
        } else {
            this.pressed = true;
        }
    }

    public final void onPointerReleased(int screenX, int screenY) {
        if (Flag.removeMode && this.pressed) {
            Flag.releasePlaced(this);
            return;
        }
        // A placed item ignores further releases until it is reset.
        if (this.done) {
            return;
        }

        // Dropped inside the zone at the bottom center of the screen
        boolean snapped = false;
        if (super.position.y > Screen.height - ((SpriteImage) null).getHeight() * 1.5f && super.position.y < Screen.height + ((SpriteImage) null).getHeight() * 0.2f && super.position.x > Screen.width / 2 - ((SpriteImage) null).getWidth() * 0.6f && super.position.x < Screen.width / 2 + ((SpriteImage) null).getWidth() * 0.6f) {
            snapped = true;
            Flag.placedCount++;
            this.done = true;
            super.active = true;
            Flag.placedItemCount++;
        }
        // It snaps to the anchor only when it was held. Otherwise, even if the zone test passed
        // and the counters rose, it goes home and loses its placed state.
        if (snapped && this.pressed) {
            super.position.x = GameManager.dropTarget.anchor.x;
            super.position.y = GameManager.dropTarget.anchor.y;
            return;
        }
        resetPosition();
    }

    public final void onPointerDragged(int screenX, int screenY) {
        if (Flag.removeMode && this.pressed) {
            Flag.dragPlaced(this);
            return;
        }
        // Only a held, unplaced sprite follows the pointer, and only while dragLocked is clear.
        // Its centre moves to the pointer.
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
     * Returns home and clears both placed markers; the counters in Flag stay as they are.
     */
    private void resetPosition() {
        super.position.x = this.homeX;
        super.position.y = this.homeY;
        super.active = false;
        this.done = false;
    }
}
