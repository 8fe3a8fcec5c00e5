/*
 * Draws the menu screen: a background, five menu buttons in a left column, three social buttons on
 * the right, and the InputHandler cursor on top. Key and pointer input both end in
 * onPointerPressed, which checks the buttons in a fixed order and then switches view through
 * GameBootstrap, opens the feedback form, or opens a web page. update only advances InputHandler,
 * so the menu keeps no animated state of its own.
 */
package app.game;

import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.Platform;
import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

public final class MainMenuScreen extends GameScreen {

    private Button             backButton;
    private Point              backPosition;
    private SpriteImage        backImage;
    private Button             creditsButton;
    private Point              creditsPosition;
    private SpriteImage        creditsImage;
    private Button             helpButton;
    private Point              helpPosition;
    private SpriteImage        helpImage;
    private Button             moreGamesButton;
    private Point              moreGamesPosition;
    private SpriteImage        moreGamesImage;
    private Button             feedbackButton;
    private Point              feedbackPosition;
    private SpriteImage        feedbackImage;
    private SpriteImage        facebookImage;
    private Point              facebookPosition;
    private SpriteImage        googleImage;
    private SpriteImage        twitterImage;
    private Point              googlePosition;
    private Point              twitterPosition;
    private Button             facebookButton;
    private Button             googleButton;
    private Button             twitterButton;
    private SpriteImage        backgroundImage;
    /**
     * Static, so the setting is shared across screens and outlives any one menu instance; it
     * starts true.
     */
    static boolean showHints = true;
    static boolean hintEnabled; // named only by LevelSprite (the bed scene, which the game never enters)


    /**
     * The images must load before the positions are computed, because both columns are placed from
     * image widths.
     */
    public MainMenuScreen() {
        this.backgroundImage = new SpriteImage("images/play/bg.png");
        this.backImage = new SpriteImage("images/menuButtons/back.png");
        this.creditsImage = new SpriteImage("images/menuButtons/credits.png");
        this.moreGamesImage = new SpriteImage("images/menuButtons/moreGames.png");
        this.feedbackImage = new SpriteImage("images/menuButtons/feedback.png");
        this.helpImage = new SpriteImage("images/menuButtons/help.png");
        this.facebookImage = new SpriteImage("images/menuButtons/facebook.png");
        this.twitterImage = new SpriteImage("images/menuButtons/twitter.png");
        this.googleImage = new SpriteImage("images/menuButtons/google.png");

        // The left column sits at 1.8 times the back image width and at 10, 30, 50, 70 and 90
        // percent of screen height, in the order back, credits, help, feedback, more games; with a
        // 40 px image on a 320 px screen that is x 72 and y 32, 96, 160, 224, 288.
        this.backPosition = new Point((int)(this.backImage.getWidth() * 1.8f), (int)(Screen.height * 0.1f));
        this.creditsPosition = new Point((int)(this.backImage.getWidth() * 1.8f), (int)(Screen.height * 0.3f));
        this.feedbackPosition = new Point((int)(this.backImage.getWidth() * 1.8f), (int)(Screen.height * 0.7f));
        this.moreGamesPosition = new Point((int)(this.backImage.getWidth() * 1.8f), (int) (Screen.height * 0.9f));
        this.helpPosition = new Point((int) (this.backImage.getWidth() * 1.8f), (int)(Screen.height * 0.5f));
        // All three social buttons take their x from the twitter image width, set 0.8 of that
        // width in from the right edge, at 10, 40 and 70 percent of screen height.
        this.facebookPosition = new Point(Screen.width - (int) (this.twitterImage.getWidth() * 0.8), (int) (Screen.height * 0.1f));
        this.twitterPosition = new Point(Screen.width - (int) (this.twitterImage.getWidth() * 0.8f),(int) (Screen.height * 0.4f));
        this.googlePosition = new Point(Screen.width - (int) (this.twitterImage.getWidth() * 0.8f), (int) (Screen.height * 0.7f));

        this.backButton = new Button(this.backPosition.x, this.backPosition.y, this.backImage);
        this.creditsButton = new Button(this.creditsPosition.x, this.creditsPosition.y, this.creditsImage);
        this.moreGamesButton = new Button(this.moreGamesPosition.x, this.moreGamesPosition.y, this.moreGamesImage);
        this.feedbackButton = new Button(this.feedbackPosition.x, this.feedbackPosition.y, this.feedbackImage);
        this.helpButton = new Button(this.helpPosition.x, this.helpPosition.y, this.helpImage);
        this.facebookButton = new Button(this.facebookPosition.x, this.facebookPosition.y, this.facebookImage);
        this.twitterButton = new Button(this.twitterPosition.x, this.twitterPosition.y, this.twitterImage);
        this.googleButton = new Button(this.googlePosition.x, this.googlePosition.y, this.googleImage);
    }

    /**
     * Keeps the input cursor moving even though the menu has nothing of its own to step.
     */
    public final void update() {
        InputHandler.update();
    }

    public final void render(final Graphics g,final float dt) {
        // The background is centred horizontally and pinned to the top, and is drawn first so
        // every button covers it.
        SpriteImage.draw(g, this.backgroundImage, Screen.width / 2 - this.backgroundImage.getWidth() / 2, 0);
        this.backButton.render(g);
        this.creditsButton.render(g);
        this.helpButton.render(g);
        this.feedbackButton.render(g);
        this.moreGamesButton.render(g);
        this.facebookButton.render(g);
        this.twitterButton.render(g);
        this.googleButton.render(g);
        // Drawn last so the cursor stays visible over the buttons.
        InputHandler.render(g);
    }

    public final void onBack() {

    }

    /**
     * Fire and select act as a tap at the current cursor position, so a keypad alone can press any
     * button.
     */
    public final void onKeyPressed(final int keyCode) {
        InputHandler.onKeyPressed(keyCode);
        if ((keyCode == InputHandler.KEY_FIRE) || (keyCode == InputHandler.KEY_SELECT)) {
            this.onPointerPressed(InputHandler.pointer.x, InputHandler.pointer.y);
        }
    }

    public final void onKeyRepeated(final int arg0) {

    }

    /**
     * Key releases are forwarded the same way, but onPointerReleased does nothing on this screen.
     */
    public final void onKeyReleased(final int keyCode) {
        InputHandler.onKeyReleased(keyCode);
        if ((keyCode == InputHandler.KEY_FIRE) || (keyCode == InputHandler.KEY_SELECT)) {
            this.onPointerReleased(InputHandler.pointer.x, InputHandler.pointer.y);
        }
    }

    public final void onPointerDragged(final int arg0, final int arg1, final int arg2) {

    }

    /**
     * The else-if chain stops at the first button that reports a hit, so if two buttons
     * overlapped, the one tested earlier here would win, and only that button's click sound plays.
     * Views 201, 203 and 204 are passed to GameBootstrap.switchView as they stand.
     */
    public final void onPointerPressed(final int x, final int y) {
        if (this.creditsButton.handleTap(x, y)) {
            GameBootstrap.switchView(203);
        } else if (this.feedbackButton.handleTap(x, y)) {
            GameMIDlet.instance.showFeedbackForm();
        } else if (this.moreGamesButton.handleTap(x, y)) {
            Platform.openUrl("http://www.studio.example/moreapps.php");
        } else if (this.backButton.handleTap(x, y)) {
            GameBootstrap.switchView(201);
        } else if (this.facebookButton.handleTap(x, y)) {
            Platform.openUrl("http://www.facebook.com/ExampleStudio");
        } else if (this.twitterButton.handleTap(x, y)) {
            Platform.openUrl("https://twitter.com/ExampleStudio");
        } else if (this.googleButton.handleTap(x, y)) {
            Platform.openUrl("https://plus.google.com/000000000000000000000");
        } else if (this.helpButton.handleTap(x, y)) {
            GameBootstrap.switchView(204);
        }
    }

    public final void onPointerReleased(final int arg0, final int arg1) {

    }

    public final void release() {

    }
}
