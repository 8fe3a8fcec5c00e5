/*
 * A draggable food dish the cat eats from. Each update shifts it left by the camera shift, counts
 * down a bounce cooldown, then refreshes its hitbox and animation. A collision with a type 301
 * object pushes CatPlayer beside the dish and starts its eating animation, 7. Dragging moves the
 * dish sideways within limits and makes the cat move toward it.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

import app.game.com.renderedideas.platform.SpriteImage;

public final class PaddleEntity extends GameObject {
  /**
   * Set by a press inside the dish bounds and cleared by any release.
   */
  private boolean isDragging;
  private int bounceFrames;
  private boolean recentlyBounced;

  public PaddleEntity(int type) {
    this.typeId = 604;
    this.position = new Point();
    this.velocity = new Point();
    this.velocity.y = 2;
    // Example: on a 240x320 screen the dish starts at (192, 240).
    this.position.x = (int)(Screen.width * 0.8);
    this.position.y = (int)(Screen.height * 0.75);
    this.animation = new ImageAnimator(this);
    if(type == '\u02bd') {
      this.animation.setFrames(Assets.fishItems, 500);
    } else if(type == '\u02be') {
      this.animation.setFrames(Assets.catFoodItems, 500);
    }

    this.hitbox = new AnimatedRect(this, this.originX, this.originY);
  }

  public final void update() {
      // Moves the dish with the scrolling scene.
      position.x -= CatGameScreen.cameraShift;
	  // The counter runs only during the cooldown, which lasts about 20 updates.
	  if (recentlyBounced) {
        bounceFrames++;
      }
      // once more than 20 frames have passed since a bounce, allow another one
      if (bounceFrames > 20) {
        recentlyBounced = false;
        bounceFrames = 0;
      }
      hitbox.updateBounds(this, 0, 0);
      animation.update();
  }

  public final void paint(Graphics g) {
  }

  public final boolean onCollide(GameObject other) {
    // Collisions are ignored during the cooldown. Every path returns false.
    if (!recentlyBounced) {
    if(other.typeId != 301) {
      return false;
    }
    // No bounce while CatPlayer plays animation 14 or 7.
    if (CatPlayer.instance.animation.currentAnimation == 14 || CatPlayer.instance.animation.currentAnimation == 7) {
      return false;
    }

    // The cat is placed on the side it came from, half the image width plus 8% of the screen width
    // away. Example: dish at x 192, image 40 wide, screen 240: 192 - 20 - 19 = 153.
    if (position.x > CatPlayer.instance.position.x)
       CatPlayer.instance.position.x = position.x - this.animation.getImageWidth() / 2 - (int)(Screen.width * 0.08);
    else
       CatPlayer.instance.position.x = position.x + this.animation.getImageWidth() / 2 + (int)(Screen.width * 0.08);
	  recentlyBounced = true;
	  CatPlayer.instance.animation.play(7, false, -1);
	  CatPlayer.eatingActive = true;
	  // When the x values are equal, neither branch runs and the facing is left unchanged.
	  if (CatPlayer.instance.position.x < position.x)
		CatPlayer.instance.facingRight = true;
	  if (CatPlayer.instance.position.x > position.x)
		CatPlayer.instance.facingRight = false;
	}
    return false;
  }

  public final void paintUnder(Graphics g) {
  }

  public final void onExit() {
  }

  /**
   * The dish is drawn here, in the overlay pass, because paint draws nothing. An empty dish shows
   * dishItem; otherwise the current food frame shows.
   */
  public final void paintOverlay(Graphics g) {
    if(CatPlayer.emptyDish) {
      SpriteImage.draw(g, Assets.dishItem, this.position.x - Assets.dishItem.getWidth() / 2, this.position.y - Assets.dishItem.getHeight() / 2);
    } else {
      SpriteImage.draw(g, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2);
    }
  }

  public final void onPointerPressed(int x, int y) {
    // The hit test uses dishItem's size even when food is showing. Strict comparisons leave the
    // edges outside.
    if(x > this.position.x - Assets.dishItem.getWidth() / 2 && x < this.position.x + Assets.dishItem.getWidth() / 2 && y > this.position.y - Assets.dishItem.getHeight() / 2 && y < this.position.y + Assets.dishItem.getHeight() / 2) {
      this.isDragging = true;
    }
  }

  public final void onPointerReleased(int x, int y) {
    this.isDragging = false;
  }

  public final void onPointerDragged(int x, int y) {
    if(this.isDragging) {
      this.position.x = x;
      // The dish x is kept between 28% and 80% of the screen width. Example: on a 240-wide screen
      // the range is 67 to 192.
      if(this.position.x < Screen.width * 0.28) {
        this.position.x = (int)((float)Screen.width * 0.28F);
      } else if(x > Screen.width * 0.8) {
        this.position.x = (int)((float)Screen.width * 0.8F);
      }

      // Dragging makes the cat head for the dish and stops eating and the empty-dish timer.
      CatPlayer.instance.moveTowardTarget();
      CatPlayer.eatingActive = false;
	  CatPlayer.emptyDishTimerOn = false;
    }
  }
}
