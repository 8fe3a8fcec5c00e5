/*
 * A toy sprite that slides sideways and wraps at the screen edges while it drives CatPlayer.
 * Touching an object whose typeId is 301 plays the bounce sound and animation 15 on the cat,
 * copies the cat's horizontal velocity and enters a waiting state. While waiting, update calls
 * CatPlayer.moveHorizontal each frame, and after more than 100 waiting frames it puts the toy back
 * at the left edge. A pointer press moves the toy to the touch x and sends it away from the way
 * the cat faces. The drawn frame is flipped to follow the sign of the velocity.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import app.game.com.renderedideas.platform.SpriteImage;

public final class BouncingSprite extends GameObject {
    /**
     * Passed to the draw call as its flip flag and set from the sign of the velocity in update.
     */
    private boolean movingRight;
    /**
     * Counts update calls made while waiting and is cleared only once it exceeds 100, so a wait
     * cut short by a wrap or a press carries its count into the next wait.
     */
    private int frameCounter;
    private Point size;
    /**
     * Set by a collision and cleared by a pointer press, an edge wrap or the frame timeout; while
     * it is set, further collisions are ignored.
     */
    boolean waiting;

    public BouncingSprite(final int x) {
        this.typeId = 608;
        this.position = new Point();
        this.velocity = new Point();
        this.velocity.x = 1;
        this.position.x = x;
        this.size = new Point();
        this.size.x = (int)(Screen.width * 0.2);
        this.animation = new ImageAnimator(this);
        this.animation.setFrames(Assets.ratToyFrames, 500);
        // Origin offsets of 20 are passed to the hitbox both at construction and on each refresh
        // in update.
        this.originX = 20;
        this.originY = 20;
        this.position.y = (int)(Screen.height * 0.7);
        // In either tutorial mode the score board is shown at the toy's spawn point.
        if (BathroomState.mouseTutorial || BathroomState.tutorialMode) {
            GameManager.scoreBoard.showAt(new Point(this.position.x, this.position.y));
        }
        this.hitbox = new AnimatedRect(this, this.originX, this.originY);
    }
    
    @Override
    public void paint(final Graphics graphics) {
    }
    
    @Override
    public void paintOverlay(final Graphics graphics) {
        SpriteImage.draw(graphics, this.animation.frames[this.animation.currentAnimation][this.animation.frameIndex], this.position.x - this.animation.getFrameWidth() / 2, this.position.y - this.animation.getFrameHeight() / 2, this.movingRight);
    }
    
    @Override
    public void onExit() {
    }
    
    @Override
    public void update() {
        if (this.waiting) {
            CatPlayer.instance.moveHorizontal();
            ++this.frameCounter;
        }
        // The check trips on the 101st waiting frame and places the toy so its left edge sits at
        // x=0.
        if (this.frameCounter > 100) {
            this.frameCounter = 0;
            this.waiting = false;
            this.position.x = 0 + this.animation.getImageWidth() / 2;
        }
        // A velocity of 0, which results if the cat's velocity was 0 at the collision, moves
        // nothing and skips the wrap and facing checks below.
        this.position.x += this.velocity.x;
        if (this.velocity.x != 0) {
            // Wrap around to the opposite edge when leaving the screen.
            if (this.position.x + this.animation.getImageWidth() / 2 > Screen.width) {
                for (int i = 0; i < 100; ++i) {
                    final StringBuffer sb = new StringBuffer();
                    sb.append("i");
                    sb.append(i);
                    System.out.println(sb.toString());
                }
                System.out.println("checking iiiiiiiiiii");
                // With a 240-wide screen and a 40-wide image, passing x=220 jumps the toy to 20
                // and dropping below 20 jumps it to 220. Either wrap flips the cat's direction and
                // ends the wait.
                this.position.x = 0 + this.animation.getImageWidth() / 2;
                CatPlayer.instance.flipDirection();
                this.waiting = false;
            }
            else if (this.position.x - this.animation.getImageWidth() / 2 < 0) {
                for (int j = 0; j < 100; ++j) {
                    final StringBuffer sb2 = new StringBuffer();
                    sb2.append("i");
                    sb2.append(j);
                    System.out.println(sb2.toString());
                }
                this.position.x = Screen.width - this.animation.getImageWidth() / 2;
                CatPlayer.instance.flipDirection();
                this.waiting = false;
            }
            if (this.velocity.x > 0) {
                this.movingRight = true;
            }
            else {
                this.movingRight = false;
            }
        }
        this.animation.update();
        this.hitbox.updateBounds(this, this.originX, this.originY);
    }
    
    @Override
    public boolean onCollide(final GameObject gameObject) {
        if (gameObject.typeId == 301) {
            System.out.println("Inside mouse collision");
            // A collision during a wait is ignored, so the bounce fires once per wait.
            if (!this.waiting) {
                final CatPlayer instance = CatPlayer.instance;
                SoundManager.playSound(IntConstants.soundBounce);
                // The cat's velocity is pointed at GameManager.ratToy only when that toy lies more
                // than half the cat's image width to one side; inside that band the velocity is
                // left as it was.
                if (GameManager.ratToy != null) {
                    if (GameManager.ratToy.position.x >= instance.position.x + instance.animation.getImageWidth() / 2) {
                        instance.velocity.x = 1;
                    }
                    else if (GameManager.ratToy.position.x <= instance.position.x - instance.animation.getImageWidth() / 2) {
                        instance.velocity.x = -1;
                    }
                }
                instance.animation.play(15, false, -1);
                // The toy then travels the same way as the cat.
                this.velocity.x = CatPlayer.instance.velocity.x;
                this.waiting = true;
                // The cat turns to face the toy; when both x values are equal its facing is left
                // unchanged.
                if (CatPlayer.instance.position.x < this.position.x) {
                    CatPlayer.instance.facingRight = true;
                }
                if (CatPlayer.instance.position.x > this.position.x) {
                    CatPlayer.instance.facingRight = false;
                }
            }
        }
        return false;
    }
    
    @Override
    public void onPointerPressed(final int n, final int n2) {
        // Any press, with no hit test, moves the toy to the touch x, ends the wait and sends the
        // toy opposite to the cat's facing, so a cat facing right gives a velocity of -1.
        this.position.x = n;
        this.waiting = false;
        if (CatPlayer.instance.facingRight) {
            this.velocity.x = -1;
            System.out.println("pointerPress flip velocity -1");
        }
        else {
            this.velocity.x = 1;
            System.out.println("pointerPress flip velocity 1");
        }
    }
    
    @Override
    public void onPointerReleased(final int n, final int n2) {
    }
    
    @Override
    public void onPointerDragged(final int n, final int n2) {
    }
    
    @Override
    public void paintUnder(final Graphics graphics) {
    }
}
