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
    private int direction = 1;

    public FingerHint() {
        position = new Point();
        velocity = new Point((int) (0.01f * Screen.screenWidth), (int) (0.01f * Screen.screenWidth));
        finger = new SpriteImage("finger.png");
        pressedFinger = new SpriteImage("pressedFinger.png");
        frames = new SpriteImage[]{finger, pressedFinger};
        animation = new ImageAnimator(this);
        animation.setFrames(frames, 200);

        position.x = (int) (0.3f * Screen.screenWidth);
        position.y = (int) (0.5f * Screen.screenHeight);
        hidden = true;
        pressing = true;
    }

    @Override
    public final void update() {
        if (hidden) {
            return;
        }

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
            position.x += direction * velocity.x;
            if (position.x > 0.6f * Screen.screenWidth) {
                timer = 0;
                direction = -1; // move left
            }
        }

        if (direction < 0 && position.x < 0.3f * Screen.screenWidth) {
            hidden = true;
        }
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
}
