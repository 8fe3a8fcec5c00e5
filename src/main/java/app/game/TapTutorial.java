/*
 * Shows a finger image that alternates with a pressed finger as a tap hint. It starts hidden.
 * showAt places it at a point, unpauses GameManager.heroSelector and restarts the count. update
 * then advances the animator once every 21 calls and hides the hint after seven steps.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

import app.game.com.renderedideas.platform.SpriteImage;

public final class TapTutorial extends GameObject {
  private int frameCounter;
  public boolean finished;
  private final SpriteImage[] fingerFrames;
  private SpriteImage pressedFingerImage;
  private SpriteImage fingerImage;
  /**
   * Counts down from 6 to -1, one step at a time, seven steps in all.
   */
  private int remainingTaps = 6;

  public TapTutorial() {
    this.position = new Point();
    this.fingerImage = new SpriteImage("finger.png");
    this.pressedFingerImage = new SpriteImage("pressedFinger.png");
    SpriteImage[] frames;
    (frames = new SpriteImage[2])[0] = this.fingerImage;
    frames[1] = this.pressedFingerImage;
    this.fingerFrames = frames;
    this.animation = new ImageAnimator(this);
    this.animation.setFrames(this.fingerFrames, 200);
    // Starts hidden, so nothing is drawn before showAt.
    this.finished = true;
    this.velocity = new Point(5, 5);
  }

  public final void update() {
    if(!this.finished) {
      // The counter climbs from 0 to 20, so each step happens on every 21st update. Seven steps
      // take about 147 updates.
      if(this.frameCounter == 20) {
        --this.remainingTaps;
        this.frameCounter = 0;
        this.animation.update();
      } else {
        ++this.frameCounter;
      }

      if(this.remainingTaps < 0) {
        System.out.println("Inside tapm tuts dis");
        this.finished = true;
      }

    }
  }

  public final void paint(Graphics g) {
    if(!this.finished) {
      SpriteImage.draw(g, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
    }
  }

  public final boolean onCollide(GameObject other) {
    return false;
  }

  public final void onExit() {
  }

  public final void paintOverlay(Graphics g) {
  }

  public final void paintUnder(Graphics g) {
  }

  public final void onPointerPressed(int x, int y) {
  }

  public final void onPointerReleased(int x, int y) {
  }

  public final void onPointerDragged(int x, int y) {
  }

  /**
   * Copies the target's coordinates rather than keeping the Point. Calling showAt again during a
   * hint restarts it in full.
   */
  public final void showAt(Point target) {
    GameManager.heroSelector.paused = false;
    this.position.x = target.x;
    this.position.y = target.y;
    this.frameCounter = 0;
    this.finished = false;
    remainingTaps = 6;
  }
}
