/*
 * A draggable box in the scrolling room that the cat bumps into and can stand on. Each update
 * shifts the box by the camera shift and runs an idle counter that ends by playing cat animation
 * 9. Touch input follows a press, drag, release order. A press inside the box image arms the drag,
 * unless the cat stands above the box. Each drag then moves the box horizontally within 28% to 80%
 * of the screen width and calls CatPlayer.instance.moveTowardTarget.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

public final class Box extends GameObject {

    private boolean pressed;
    private boolean ready;
    private boolean idleTimerRunning;
    private int baseY;
    private int idleTicks;
    /**
     * Never written in this class; update reads it to decide whether to start the idle counter.
     */
    public static boolean catOnBox;

    public Box() {
        typeId = 601;
        position = new Point();
        velocity = new Point();
        // On a 240x320 screen the box starts at (192, 224).
        position.x = (int) (.8 * Screen.screenWidth);
        position.y = (int) (.7 * Screen.screenHeight);
        animation = new ImageAnimator(this);
        animation.setFrames(Assets.boxFrames, 500);
        hitbox = new AnimatedRect(this, originX, originY);
        // Top edge of the box image at construction time; it is only printed.
        baseY = position.y - (Assets.boxImage.getHeight() / 2);
        if (BathroomState.livingRoomTut || MainMenuScreen.showHints || BathroomState.livingRoomTutAlt) {
            System.out.println("inside livingroom tuts");
            GameManager.heroSelector.show(position, new Point(position.x - (int) (0.25 * Screen.screenWidth), position.y), 2, true);
        }
        ready = true;
        System.out.println("top of box" + baseY + "     " + ready + "boxObject");
    }

    @Override
    public final void update() {
        position.x -= CatGameScreen.cameraShift;
        // A drag on the cat clears pressed, so later drag events leave the box where it is until a
        // new press.
        if (CatPlayer.instance.dragging) {
            pressed = false;
        }
        // The counter only starts while the cat is on the box and in animation 0. Once started it
        // keeps counting even if the cat leaves or changes animation.
        if (catOnBox) {
            if (CatPlayer.instance.animation.currentAnimation == 0) {
                idleTimerRunning = true;
            }
        }
        if (idleTimerRunning) {
            idleTicks++;
        }
        // The counter passes 300 on the 301st counting update. It is then reset and stopped, so
        // animation 9 plays once per start.
        if (idleTicks > 300) {
            idleTicks = 0;
            System.out.println("boxidle1counter" + idleTicks);
            idleTimerRunning = false;
            CatPlayer.instance.animation.play(9, false, 4);
        }
        // The hitbox is refreshed after the camera shift so that collisions use this frame's
        // position.
        hitbox.updateBounds(this, 0, 0);
    }

    @Override
    public final void paint(Graphics g) {
        SpriteImage.draw(g, this.animation.frames[animation.currentAnimation][animation.frameIndex], (position.x - this.animation.getFrameWidth() / 2), (position.y - this.animation.getFrameHeight() / 2));
    }

    @Override
    public final boolean onCollide(GameObject target) {
        // Only type 301 is handled, and the code then moves CatPlayer.instance rather than target.
        if (target.typeId == 301) {
            // Unless the cat is in animation 8, it is pushed one image width to the side it came
            // from, turned toward the box, and animation 7 plays. Example: box at x=192, image
            // width 40, cat at 180 gives the cat x=152, facing right.
            if (CatPlayer.instance.animation.currentAnimation != 8) {
                if (position.x >= CatPlayer.instance.position.x) {
                    CatPlayer.instance.facingRight = true;
                    CatPlayer.instance.position.x = position.x - animation.getImageWidth();
                } else {
                    CatPlayer.instance.facingRight = false;
                    CatPlayer.instance.position.x = position.x + animation.getImageWidth();
                }
                CatPlayer.instance.animation.play(7, false, -1);
            }
            // Set on every type 301 collision, including those where the cat is in animation 8.
            CatPlayer.dishWaiting = true;
        }
        return false;
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onPointerPressed(int x, int y) {
        System.out.println("inside box pointer presssed");
        // A strict bounds test on the box image size, not on the current frame size. A press
        // anywhere outside clears pressed.
        if (x > position.x - Assets.boxImage.getWidth() / 2
                && x < position.x + Assets.boxImage.getWidth() / 2
                && y > position.y - Assets.boxImage.getHeight() / 2
                && y < position.y + Assets.boxImage.getHeight() / 2) {
            // the box only grabs when the player is not standing above it
            boolean tooHigh = CatPlayer.instance.position.y <= position.y
                    - animation.getImageHeight() / 2
                    - (CatPlayer.instance.animation.getImageWidth() / 2 + Screen.screenHeight * 0.0208);
            // Example margin: on a 320-pixel-high screen, 0.0208 * 320 is about 6.66 pixels, added
            // to half the box height and half the cat image width.
            if (!tooHigh) {
                pressed = true;
            }
        } else {
            pressed = false;
        }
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

        // Only x follows the pointer; y stays unchanged. On a 240-wide screen x is clamped to
        // 67..192 (0.28 * 240 = 67.2, truncated). The upper test reads x, which equals position.x
        // at that point.
        position.x = x;
        if (position.x < 0.28 * Screen.screenWidth) {
            position.x = (int) (0.28f * Screen.screenWidth);
        } else if (x > 0.80 * Screen.screenWidth) {
            position.x = (int) (0.80f * Screen.screenWidth);
        }
        CatPlayer.instance.moveTowardTarget();

        // Every drag step restarts the cat's dish timer.
        CatPlayer.dishTimer = 0;
    }

    @Override
    public final void paintOverlay(Graphics g) {
    }

    @Override
    public final void paintUnder(Graphics g) {
    }
}
