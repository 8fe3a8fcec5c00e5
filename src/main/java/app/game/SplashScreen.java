/*
 * Shows a centred logo on a white background. Once more than 3 seconds have passed since
 * construction, each update asks GameBootstrap to switch to view 201. All input is ignored.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public final class SplashScreen extends GameScreen {
    /**
     * The logo loads when the screen is built, and release drops it.
     */
    private SpriteImage logo = new SpriteImage("company_logo.png");
    private long startTime = System.currentTimeMillis();

    public final void update() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - startTime > 3000L) {
            GameBootstrap.switchView(201);
        }
    }

    public final void render(Graphics g, float alpha) {
        SpriteImage.fillRect(g, 0, 0, Screen.width, Screen.height, 255, 255, 255);
        // Centring example: a 100x40 logo on a 240x320 screen is drawn at (70, 140).
        SpriteImage.drawImage(g, this.logo, Screen.width / 2 - this.logo.getWidth() / 2, Screen.height / 2 - this.logo.getHeight() / 2);
    }

    public final void onKeyPressed(int keyCode) {
    }

    public final void onKeyReleased(int keyCode) {
    }

    public final void onKeyRepeated(int keyCode) {
    }

    public final void onPointerPressed(int screenX, int screenY) {
    }

    public final void onPointerReleased(int screenX, int screenY) {
    }

    public final void onPointerDragged(int pointerId, int x, int y) {
    }

    public final void onBack() {
    }

    public final void release() {
        logo = null;
    }
}
