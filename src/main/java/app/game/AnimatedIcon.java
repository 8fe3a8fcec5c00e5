/*
 * Shows a two-image looping icon, centred at half the screen width and 40% of its height. Each
 * update advances the animator and refreshes the hitbox from the current frame. paint draws that
 * frame centred on position. It ignores collisions and pointer input.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

import app.game.com.renderedideas.platform.SpriteImage;

public final class AnimatedIcon extends GameObject {
  private SpriteImage firstImage;
  private SpriteImage secondImage;
  private SpriteImage[] animFrames;
  /**
   * Static, so every instance shares it, and each construction sets it to true.
   */
  static boolean isActive;


  public AnimatedIcon() {
    this.typeId = 606;
    isActive = true;

    this.position = new Point();
    // Example: on a 240x320 screen the icon is centred at (120, 128).
    this.position.x = (int)(Screen.width * 0.5);
    this.position.y = (int)(Screen.height * 0.4);

    this.firstImage = Assets.shower1Image;
    this.secondImage = Assets.shower2Image;
    SpriteImage[] frames;
    (frames = new SpriteImage[2])[0] = this.firstImage;
    frames[1] = this.secondImage;
    this.animFrames = frames;
    this.animation = new ImageAnimator(this);
    // The two shower images are the frames of one animation, switched at a 500 interval.
    this.animation.setFrames(this.animFrames, 500);
    this.hitbox = new AnimatedRect(this, this.originX, this.originY);
  }

  public final void update() {
    this.animation.update();
    this.hitbox.updateBounds(this, 0, 0);
  }


  public final void paint(Graphics g) {
    // Subtracting half the frame size makes position the image centre, not its top-left corner.
    SpriteImage.draw(g, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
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
}
