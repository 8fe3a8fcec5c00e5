/*
 * A wool ball prop that the player drags sideways to make the cat run after it. It draws its
 * current animation frame in paintOverlay and does nothing on collision. While the cat's animation
 * is 7, update counts frames, and once the count passes 100 it plays animation 18 and starts the
 * count again. Every drag step also resets the count. A drag moves the ball only when the press
 * landed inside the ball's frame.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public final class WoolBall extends GameObject {

    private boolean isDragging;
    private int woolCounter;

    public WoolBall() {
        typeId = 615;
        position = new Point();
        velocity = new Point();
        // Starts at 70% of the width and 73% of the height; on a 240x320 screen that is (168,
        // 233).
        position.x = (int) (Screen.screenWidth * 0.7);


        position.y = (int) (Screen.screenHeight * 0.73);

        animation = new ImageAnimator(this);
        animation.setFrames(Assets.woolBallFrames, 500);


        // Any one of the three hint flags is enough to show the hint.
        if (BathroomState.tutorialA || MainMenuScreen.showHints || BathroomState.tutorialB) {
            System.out.println("inside livingroom tuts");
            // hint moves from the ball to a point to its left
            GameManager.heroSelector.show(position, new Point(position.x - (int) (Screen.screenWidth * 0.25), position.y), 2, true);
        }




        hitbox = new AnimatedRect(this, originX, originY);

    }

    public final void update() {
        if (CatPlayer.instance.animation.currentAnimation == 7) {
            System.out.println(new StringBuffer().append("wcforwool").append(woolCounter).toString());
            woolCounter++;
        }

        // The count must pass 100, so 101 updates in animation 7 with no drag trigger animation
        // 18.
        if (woolCounter > 100) {
            woolCounter = 0;

            CatPlayer.instance.animation.play(18, true, -1);
            System.out.println("massssssssssage");

        }
    }

    public final void paint(Graphics canvas) {
        // Do nothing
    }

    // Called when the hitbox collides with another hitbox
    public final boolean onCollide(GameObject obj) {
        // Nothing happens
        return false;
    }

    public final void onExit() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public final void onPointerPressed(int x, int y) {
        System.out.println("inside woolball pointer presssed");
        // The hit test uses the frame box centred on position; a 40-wide frame at x 100 accepts
        // presses with 80 < x < 120.
        if ((x > position.x - animation.getFrameWidth() / 2) && (x < position.x + animation.getFrameWidth() / 2) && (y > position.y - animation.getFrameHeight() / 2) && (y < position.y + animation.getFrameHeight() / 2)) {
            isDragging = true;
        } else {
            isDragging = false;
        }
    }

    public final void onPointerReleased(int x, int y) {
        // Stop moving:

        isDragging = false;
    }

    public final void onPointerDragged(int x, int y) {
        if (!isDragging) {
            return;
        }

        position.x = x;
        // Only x follows the finger, clamped to 20% to 80% of the width (48 to 192 on a 240-wide
        // screen); y does not change.
        if (position.x < Screen.screenWidth * 0.2) {
            position.x = (int) (Screen.screenWidth * 0.2f);
        } else if (x > Screen.screenWidth * 0.8) {
            position.x = (int) (Screen.screenWidth * 0.8f);
        }

        // Each drag step sends the cat running and restarts the massage count.
        CatPlayer.instance.runToTarget();
        System.out.println("inside wool bol set run state");
        woolCounter = 0;

    }

    public final void paintOverlay(Graphics canvas) {


        app.game.com.renderedideas.platform.SpriteImage.draw(canvas, animation.frames[animation.currentAnimation][animation.frameIndex], position.x - animation.getFrameWidth() / 2, position.y - animation.getFrameHeight() / 2);

    }

    public final void paintUnder(Graphics canvas) {
        // Do nothing
    }
}
