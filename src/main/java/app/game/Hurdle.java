/*
 * A hurdle in the hurdle game. It scrolls across the screen and scores a point each time it passes
 * the right edge. Once CatGameScreen.hurdleFrames exceeds 50, each update subtracts scrollSpeed
 * from x, so reaching the right edge needs a negative scrollSpeed. On leaving the screen, respawn
 * replaces GameManager.hurdleGame with a new hurdle just off the left edge, then a point is added
 * and the speed may rise. A type 301 collision resets the score, plays the cat's fall, sets
 * scrollSpeed to 0 and respawns. The hurdle is drawn in paintUnder, not paint.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;
import javax.microedition.lcdui.Graphics;

public final class Hurdle extends GameObject {

    static boolean tutorialShown;
    boolean jumpStepDue;
    private boolean collided;
    static boolean started;

    private Point startPoint;
    // the score at the last speed-up: kept across the hurdles of one run, set to 0 with the score
    static int lastSpeedUpScore;

    public Hurdle(int startingX) {
        typeId = 613;
        position = new Point();
        velocity = new Point();
        // velocity.x is the negated speed at construction; update moves the hurdle by scrollSpeed
        // directly.
        velocity.x = -CatGameScreen.scrollSpeed;
        velocity.y = -2;
        position.x = startingX;
        position.y = (int) (0.65 * Screen.screenHeight);
        startPoint = new Point();
        startPoint.x = position.x;
        animation = new ImageAnimator(this);
        animation.setFrames(Assets.hurdlesFrames, 500);
        started = true;

        // The same offsets are passed to the hitbox here and to updateBounds on each update.
        originX = 50;
        originY = 50;
        hitbox = new AnimatedRect(this, originX, originY);

    }

    @Override
    public final void update() {

        // The hurdle stays still until CatGameScreen.hurdleFrames exceeds 50.
        if (CatGameScreen.hurdleFrames > 50) {
            position.x -= CatGameScreen.scrollSpeed;
            System.out.println("husc" + CatGameScreen.scrollSpeed);
        }

        // The test is on the left edge, so the hurdle is fully off screen first. !collided keeps a
        // hurdle that hit the cat from scoring.
        if ((position.x - this.animation.getImageWidth() / 2) > Screen.screenWidth
                && !collided) {
            respawn();
            
            CatGameScreen.hurdleScore.addPoint();
            
            // Example, if each point adds one: lastSpeedUpScore 0 and score 11 gives 11 > 10, so
            // scrollSpeed drops by 2 (a faster negative speed) and 11 is stored. The next speed-up
            // comes at 22.
            if ((CatGameScreen.hurdleScore.score - lastSpeedUpScore) > 10) {
                CatGameScreen.scrollSpeed -= 2;
                System.out.println("huddleScroll                 "+CatGameScreen.scrollSpeed);
                lastSpeedUpScore = CatGameScreen.hurdleScore.score;
            }
            
           
        }
        hitbox.updateBounds(this, originX, originY);
    }

    /**
     * The new hurdle starts at x = -width/2, so its right edge sits at 0. Its constructor sets
     * started again, and its collided starts false.
     */
    private void respawn() {
        GameManager.gameObjects.remove(GameManager.hurdleGame);
        GameManager.hurdleGame = null;
        GameManager.hurdleGame = new Hurdle(0 - this.animation.getImageWidth() / 2);
        GameManager.gameObjects.add(GameManager.hurdleGame);

    }

    @Override
    public final void paint(Graphics g) {
    }

    @Override
    public final boolean onCollide(GameObject target) {
        // Lets each hurdle hit the cat only once.
        if (collided) {
            return false;
        }
        if (target.typeId == 301) {
            System.out.println("22222222222222222222222Inside hurdle colision with player");
            CatGameScreen.hurdleScore.reset();
            lastSpeedUpScore = 0;
            CatPlayer.instance.playFall();
            collided = true;
            // With scrollSpeed 0, the subtraction in update no longer moves the new hurdle until
            // scrollSpeed changes.
            CatGameScreen.scrollSpeed=0;
            respawn();
        }
        return false;
    }

    @Override
    public final void onExit() {
        throw new UnsupportedOperationException("Not supported yet.");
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
          // Draws the current frame centred on position.
          SpriteImage.draw(g, this.animation.frames[animation.currentAnimation][animation.frameIndex], this.position.x- animation.getFrameWidth()/2, this.position.y- animation.getFrameHeight()/2);
    }
}
