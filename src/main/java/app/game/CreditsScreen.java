/*
 * A scrolling credits screen. The constructor builds a tree of TextMenuItem headings with
 * CaptionSprite lines beneath them. Each update moves the tree up by scrollSpeed, adds the latest
 * drag delta, lays the tree out again from scrollY, and restarts it at the bottom once it has left
 * the top. Keys change the speed or leave the screen. The back button, the fire key and onBack all
 * switch to view 202. release clears the static fonts shared by every TextMenuItem and
 * CaptionSprite.
 */
package app.game;

import javax.microedition.lcdui.Graphics;
import app.game.com.renderedideas.platform.SpriteImage;

public final class CreditsScreen extends GameScreen
{
    /**
     * Computed once at class load from Screen.height; a later change in screen size does not
     * update it.
     */
    private static float startY;
    private SpriteImage backButton;
    private SpriteImage background;
    private Point backPos;
    /**
     * Top of the credits tree in pixels; lowering it moves the text up.
     */
    private float scrollY;
    /**
     * Pixels subtracted from scrollY each update; a negative value scrolls downward.
     */
    private float scrollSpeed;
    /**
     * The finger movement from the latest drag event, applied once in update and then cleared.
     */
    private float dragDelta;
    private float lastDragY;
    private TextMenuItem credits;
    
    public CreditsScreen() {
        this.scrollSpeed = 1.0f;
        this.scrollY = CreditsScreen.startY;
        // The fonts must be set before the layout call at the end of the constructor, because
        // layout reads the font's line height.
        TextMenuItem.setFont(new BitmapFont("fonts/blackFont"), 10);
        CaptionSprite.setFont(new BitmapFont("fonts/orangeFont"), 5);
        final TextMenuItem textMenuItem;
        (textMenuItem = new TextMenuItem("MY CAT BELLA")).addItem(new CaptionSprite("Version 1.0.0"));
        final TextMenuItem textMenuItem2 = new TextMenuItem("Copyright 2017");
        final TextMenuItem textMenuItem3 = new TextMenuItem("Bright Pixel Works");
        final TextMenuItem textMenuItem4;
        (textMenuItem4 = new TextMenuItem("Info and Support")).addItem(new CaptionSprite("www.studio.example"));
        textMenuItem4.addItem(new CaptionSprite("support@studio.example"));
        final TextMenuItem textMenuItem5;
        (textMenuItem5 = new TextMenuItem("Privacy Policy")).addItem(new CaptionSprite("studio.example"));
        textMenuItem5.addItem(new CaptionSprite("support@studio"));
        textMenuItem5.addItem(new CaptionSprite(""));
        textMenuItem5.addItem(new CaptionSprite("publisher.example/privacy"));
        final TextMenuItem textMenuItem7;
        (textMenuItem7 = new TextMenuItem("")).addItem(textMenuItem2);
        textMenuItem7.addItem(new TextMenuItem(""));
        textMenuItem7.addItem(textMenuItem3);
        textMenuItem7.addItem(new TextMenuItem(""));
        textMenuItem7.addItem(textMenuItem4);
        textMenuItem7.addItem(new TextMenuItem(""));
        textMenuItem7.addItem(textMenuItem5);
        final TextMenuItem textMenuItem9;
        (textMenuItem9 = new TextMenuItem("Project Lead")).addItem(new CaptionSprite("Alex Morgan"));
        textMenuItem9.addItem(new CaptionSprite("Sam Taylor"));
        final TextMenuItem textMenuItem10;
        (textMenuItem10 = new TextMenuItem("Game Designer")).addItem(new CaptionSprite("Jordan Lee"));
        final TextMenuItem textMenuItem11;
        (textMenuItem11 = new TextMenuItem("Programmers")).addItem(new CaptionSprite("Casey Brooks"));
        final TextMenuItem textMenuItem12;
        (textMenuItem12 = new TextMenuItem("Artists")).addItem(new CaptionSprite("Riley Chen"));
        textMenuItem12.addItem(new CaptionSprite("Jamie Fox"));
        textMenuItem12.addItem(new CaptionSprite("Drew Patel"));
        final TextMenuItem textMenuItem13;
        (textMenuItem13 = new TextMenuItem("Testers & Quality Assurance")).addItem(new CaptionSprite("Jordan Lee"));
        final TextMenuItem menuItem6;
        (menuItem6 = new TextMenuItem("CREDITS")).addItem(new TextMenuItem(""));
        menuItem6.addItem(textMenuItem9);
        menuItem6.addItem(textMenuItem10);
        menuItem6.addItem(textMenuItem11);
        menuItem6.addItem(textMenuItem12);
        menuItem6.addItem(textMenuItem13);
        final TextMenuItem facebook;
        (facebook = new TextMenuItem("LIKE US ON FACEBOOK")).addItem(new CaptionSprite("facebook.com/ExampleStudio"));
        // The root has empty text, so its first visible line is its first child's heading.
        this.credits = new TextMenuItem("");
        this.credits.addItem(textMenuItem);
        this.credits.addItem(textMenuItem7);
        this.credits.addItem(new TextMenuItem(""));
        this.credits.addItem(menuItem6);
        this.credits.addItem(new TextMenuItem(""));
        this.credits.addItem(facebook);
        this.credits.addItem(new TextMenuItem(""));
        this.credits.addItem(new TextMenuItem("THANKS FOR PLAYING!!"));
        this.credits.layout((float)(int)this.scrollY);
        this.backButton = new SpriteImage("images/menuButtons/back.png");
        this.background = new SpriteImage("images/play/bg.png");
        this.backPos = new Point();
        this.backPos.x = 0;
        // The back button sits at the bottom-left corner.
        this.backPos.y = Screen.height - this.backButton.getHeight();
    }
    
    public final void update() {
        // Auto scroll and drag combine; a speed of 1 and a drag of +5 move the list down 4 pixels
        // this frame.
        this.scrollY -= this.scrollSpeed;
        this.scrollY += this.dragDelta;
        this.dragDelta = 0.0f;
        this.credits.layout(this.scrollY);
        // Restart from the bottom once the whole list has scrolled off the top.
        if (this.credits.bottom < 0.0f) {
            this.scrollY = Screen.height;
        }
        InputHandler.update();
    }
    
    public final void render(final Graphics graphics, final float n) {
        SpriteImage.draw(graphics, this.background, Screen.width / 2 - this.background.getWidth() / 2, Screen.height / 2 - this.background.getHeight() / 2);
        this.credits.render(graphics);
        SpriteImage.draw(graphics, this.backButton, this.backPos.x, this.backPos.y);
        InputHandler.render(graphics);
    }
    
    public final void release() {
        TextMenuItem.releaseFont();
        CaptionSprite.clearFont();
    }
    
    public final void onKeyPressed(final int keyCode) {
        InputHandler.onKeyPressed(keyCode);
        // Fire and select act first as a tap at InputHandler's pointer position, so they can hit
        // the back button.
        if (keyCode == InputHandler.KEY_FIRE || keyCode == InputHandler.KEY_SELECT) {
            this.onPointerPressed(InputHandler.pointerPosition.x, InputHandler.pointerPosition.y);
        }
        if (keyCode == InputHandler.KEY_DOWN || keyCode == InputHandler.KEY_8) {
            // Each down press doubles the speed, 1, 2, 4 and so on, until a release sets it back
            // to 1.
            this.scrollSpeed *= 2.0f;
        }
        else if (keyCode == InputHandler.KEY_UP || keyCode == InputHandler.KEY_2) {
            // Up negates and doubles: from 1 the speed becomes -2 and the text moves down, and a
            // second press gives 4, reversing again.
            this.scrollSpeed = -this.scrollSpeed * 2.0f;
        }
        else if (keyCode == InputHandler.KEY_FIRE) {
            GameBootstrap.switchView(202);
        }
    }
    
    public final void onKeyReleased(final int keyCode) {
        InputHandler.onKeyReleased(keyCode);
        if (keyCode == InputHandler.KEY_FIRE || keyCode == InputHandler.KEY_SELECT) {
            this.onPointerReleased(InputHandler.pointerPosition.x, InputHandler.pointerPosition.y);
        }
        // Releasing any scroll key restores the default speed of 1, dropping any doubling or
        // reversal.
        if (keyCode == InputHandler.KEY_DOWN || keyCode == InputHandler.KEY_UP || keyCode == InputHandler.KEY_8 || keyCode == InputHandler.KEY_2) {
            this.scrollSpeed = 1.0f;
        }
    }
    
    public final void onPointerPressed(final int x, final int y) {
        // The hit area is the back image grown by 8 pixels on each side, with strict comparisons.
        if (x > this.backPos.x - 8 && x < this.backButton.getWidth() + this.backPos.x + 8 && y > this.backPos.y - 8 && y < this.backPos.y + this.backButton.getHeight() + 8) {
            GameBootstrap.switchView(202);
            return;
        }
        // A press outside the button records the starting y for drag deltas and cancels any
        // pending delta.
        this.lastDragY = y;
        this.dragDelta = 0.0f;
    }
    
    public final void onPointerReleased(final int x, final int y) {
        this.dragDelta = 0.0f;
    }
    
    public final void onPointerDragged(final int pointerId, final int x, final int y) {
        // The delta is taken from the previous drag event; with lastDragY 100 and y 94 it is -6,
        // which moves the text up 6 extra pixels. It is assigned, not added, so of several drags
        // between updates only the last is applied.
        this.dragDelta = y - this.lastDragY;
        this.lastDragY = y;
        // Dragging near the screen border stops the manual scroll.
        int n4;
        // On a 240x320 screen the border band is y below 32 or above 288, or x below 24 or above
        // 216.
        if (y < Screen.height * 0.1f || y > Screen.height * 0.9f || x < Screen.width * 0.1f || x > Screen.width * 0.9f) {
            n4 = 1;
        }
        else {
            n4 = 0;
        }
        if (n4 != 0) {
            this.dragDelta = 0.0f;
        }
    }
    
    public final void onBack() {
        GameBootstrap.switchView(202);
    }
    
    public final void onKeyRepeated(final int n) {
    }
    
    static {
        CreditsScreen.startY = Screen.height * 0.7f;
    }
}
