/*
 * A floor item that keeps its place in the world and jumps to a tapped x. Each update moves it
 * left by the camera's shift, applies any pending tap, then steps its animation and hitbox. It is
 * drawn centred on its position and does nothing on collision or input itself.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

/** The toy fish (event 610): it lies on the floor and moves to where the player taps; the cat runs after it. */
public final class Bottle extends GameObject {

    // set by CatGameScreen on a tap, with the tapped x in CatGameScreen.bottleTapX
    static boolean tapped;

    public Bottle(int x) {
        typeId = 610;
        position = new Point();
        velocity = new Point();
        position.x = x;
        position.y = (int) (0.7 * Screen.screenHeight);
        // tapped is static, so a tap left over from an earlier fish is dropped here rather than
        // moving the new one.
        tapped = false;
        animation = new ImageAnimator(this);
        animation.setFrames(Assets.toyFishItems, 500);
        hitbox = new AnimatedRect(this, originX, originY);
    }

    @Override
    public final void update() {
        position.x -= CatGameScreen.cameraShift;
        // Every fish reads the same flag and the first one updated clears it, so one tap moves one
        // fish.
        if (tapped) {
            tapped = false;
            position.x = CatGameScreen.bottleTapX;
        }
        animation.update();
        hitbox.updateBounds(this, 0, 0);
    }

    @Override
    public final void paint(Graphics g) {
        SpriteImage.draw(g, this.animation.frames[animation.currentAnimation][animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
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
}
