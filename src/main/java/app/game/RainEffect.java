/*
 * A rain effect of four drops that fall diagonally down and to the left, each leaving a trail of
 * up to 24 recorded positions. Construction disables heroSelector, sets the static isActive flag
 * and plays the rain sound. update moves the drops and writes their positions into trail slots at
 * a shared ring index. paint draws the recorded trail points shifted right by half the screen
 * width.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import app.game.com.renderedideas.platform.SpriteImage;

public final class RainEffect extends GameObject
{
    private Point[] dropPos;
    private Point[][] trails;
    private float[] dropStartX;
    private int trailIndex;
    static boolean isActive;
    private int offsetX;
    
    public RainEffect() {
        GameManager.heroSelector.enabled=false;
        RainEffect.isActive = true;
        this.dropPos = new Point[4];
        this.dropPos[0] = new Point((int)(Screen.width * 0.25f), (int)(Screen.height * 0.05f));
        this.dropPos[1] = new Point((int)(Screen.width * 0.3f), (int)(Screen.height * 0.05f));
        this.dropPos[2] = new Point((int)(Screen.width * 0.35f), (int)(Screen.height * 0.05f));
        this.dropPos[3] = new Point((int)(Screen.width * 0.4f), (int)(Screen.height * 0.05f));
        // Both parts come from the screen height; on a 320-high screen each drop moves 25 left and
        // 16 down per update.
        this.velocity = new Point((int)(Screen.height * 0.08f), (int)(Screen.height * 0.05f));
        this.trails = new Point[4][24];
        SoundManager.playSound(IntConstants.soundRain);
        // Added to every trail point's x when painting, while the drops themselves are tracked
        // unshifted.
        this.offsetX = (int)(Screen.width * 0.5f);
        (this.dropStartX = new float[4])[0] = Screen.width * 0.25f;
        this.dropStartX[1] = Screen.width * 0.3f;
        this.dropStartX[2] = Screen.width * 0.35f;
        this.dropStartX[3] = Screen.width * 0.4f;
    }
    
    @Override
    public void update() {
        for (int i = 0; i < 4; ++i) {
            final Point[] dropPos = this.dropPos;
            final int n = i;
            dropPos[n].y += this.velocity.y;
            this.dropPos[i].x -= this.velocity.x;
            // A drop below 60% of the height restarts at 15% of the height and its original x, not
            // at its 5% start; at a height of 320 it jumps from past 192 to 48.
            if (this.dropPos[i].y > Screen.height * 0.6f) {
                final StringBuffer sb = new StringBuffer();
                sb.append(".......... ");
                sb.append(i);
                System.out.println(sb.toString());
                this.dropPos[i].y = (int)(Screen.height * 0.15f);
                this.dropPos[i].x = (int)this.dropStartX[i];
            }
            // All four drops write at the same trailIndex, so their trails stay in step.
            this.trails[i][this.trailIndex] = new Point(this.dropPos[i].x, this.dropPos[i].y);
        }
        // trailIndex cycles from 0 to 23 and wraps to 0 after 23.
        if (this.trailIndex < 23) {
            ++this.trailIndex;
        }
        else {
            this.trailIndex = 0;
        }
    }
    
    @Override
    public void paint(final Graphics graphics) {
        for (int i = 0; i < 4; ++i) {
            // Only slots below trailIndex are drawn, and those have already been written, so the
            // visible trail grows to 23 points and vanishes when the index wraps.
            for (int j = 0; j < this.trailIndex; ++j) {
                SpriteImage.draw(graphics, this.offsetX + this.trails[i][j].x, this.trails[i][j].y, 1, 2, 255, 255, 255);
            }
        }
    }
    
    @Override
    public boolean onCollide(final GameObject gameObject) {
        return false;
    }
    
    @Override
    public void onPointerPressed(final int n, final int n2) {
    }
    
    @Override
    public void onPointerReleased(final int n, final int n2) {
    }
    
    @Override
    public void onPointerDragged(final int n, final int n2) {
    }
    
    @Override
    public void paintOverlay(final Graphics graphics) {
    }
    
    @Override
    public void paintUnder(final Graphics graphics) {
    }
    
    @Override
    public void onExit() {
    }
}
