/*
 * Draws the background centred at the top, the back button and, on keypad devices, the cursor.
 * Back or a tap on the button returns to view 202. Fire and select become a press and a release at
 * the cursor.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

// View 204, opened by the main menu's help button: the menu background and a back button.
public final class ShopScreen extends GameScreen {

    private Button      backButton;
    private SpriteImage backImage;
    private SpriteImage backgroundImage;

    public ShopScreen() {
        this.backgroundImage = new SpriteImage("images/play/bg.png");
        this.backImage = new SpriteImage("images/menuButtons/back.png");
        // The button's point is half the image's size in from the left and bottom edges: a 60×40
        // image on a 320-high screen gives (30, 300).
        this.backButton = new Button(this.backImage.getWidth() / 2, Screen.height - this.backImage.getHeight() / 2, this.backImage);
    }

    public final void update() {
        InputHandler.update();
    }

    public final void render(final Graphics g, final float dt) {
        SpriteImage.draw(g, this.backgroundImage, Screen.width / 2 - this.backgroundImage.getWidth() / 2, 0);
        this.backButton.render(g);
        InputHandler.render(g);
    }

    public final void onBack() {
        GameBootstrap.switchView(202);
    }

    public final void onKeyPressed(final int keyCode) {
        InputHandler.onKeyPressed(keyCode);
        if ((keyCode == 101) || (keyCode == 103)) {
            this.onPointerPressed(InputHandler.pointer.x, InputHandler.pointer.y);
        }
    }

    public final void onKeyRepeated(final int keyCode) {

    }

    public final void onKeyReleased(final int keyCode) {
        InputHandler.onKeyReleased(keyCode);
        if ((keyCode == 101) || (keyCode == 103)) {
            this.onPointerReleased(InputHandler.pointer.x, InputHandler.pointer.y);
        }
    }

    public final void onPointerDragged(final int id, final int x, final int y) {

    }

    public final void onPointerPressed(final int x, final int y) {
        if (this.backButton.handleTap(x, y)) {
            GameBootstrap.switchView(202);
        }
    }

    public final void onPointerReleased(final int x, final int y) {

    }

    /**
     * After release the fields are null, so the screen must not be drawn or handed input again.
     */
    public final void release() {
        this.backgroundImage = null;
        this.backImage = null;
        this.backButton = null;
    }
}
