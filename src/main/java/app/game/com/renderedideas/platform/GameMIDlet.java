/*
 * Runs the game as a MIDlet: the first startApp sets up the purchase service, the tracker, the
 * canvas and the screen size, then initializes the game, while every startApp, first or resumed,
 * makes a new backlight keeper and game timer that pauseApp and destroyApp stop and drop.
 * Screen.lock is shared with the game loop: the Yes/No dialog waits on it, and commandAction sets
 * the answer and wakes it. The feedback form's Send builds a percent-encoded mailto: address and
 * hands it to the phone.
 */
package app.game.com.renderedideas.platform;

import java.util.Random;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import app.game.BacklightKeeper;
import app.game.GameBootstrap;
import app.game.GameTimer;
import app.game.MainCanvas;
import app.game.MultiTouchSupport;
import app.game.Screen;
import app.game.ServiceBase;
import app.game.SoundManager;
import app.game.Tracker;

/**
 * The MIDlet: the start of the game. startApp() starts, once, the purchase service, the analytics
 * tracker, the game canvas, the backlight keeper, the game and its loop.
 */
public class GameMIDlet extends MIDlet implements CommandListener {
    /** Where the feedback form sends its text (the support address the credits show). */
    static final String SUPPORT_ADDRESS = "support@studio.example";

    /**
     * Set by the first startApp; once it is non-null, later calls resume instead of setting up
     * again.
     */
    public static GameMIDlet instance;
    public static boolean iap;
    public static Tracker tracker;

    /**
     * Made once, in the first startApp.
     */
    public Random random;
    /**
     * The canvas shown again whenever a form closes; made once and kept across pauses.
     */
    public MainCanvas gameCanvas;

    /**
     * Both are made anew on each startApp and nulled by stop(), so a paused MIDlet holds neither.
     */
    private GameTimer timer;
    private BacklightKeeper backlight;

    /**
     * commandAction compares commands by identity, so each form must add these same instances.
     */
    private final Command yesCommand = new Command("Yes", Command.OK, 1);
    private final Command noCommand = new Command("No", Command.BACK, 1);
    private final Command sendCommand = new Command("Send", Command.OK, 1);
    private final Command backCommand = new Command("Back", Command.BACK, 1);
    /**
     * Null while a Yes/No dialog waits; read and written only while holding Screen.lock.
     */
    private Boolean answer;
    /**
     * The text field of the latest feedback form, read when Send is chosen.
     */
    private TextField feedbackText;

    protected void startApp() {
        if (instance == null) {
            instance = this;
            this.random = new Random();
            // Without the purchase classes the game still starts; the failure is only printed.
            try {
                ServiceBase.createPurchaseInstance();
            } catch (ClassNotFoundException e) {
                System.out.println("In-app purchase not available: " + e.getMessage());
            }
            tracker = new Tracker();
            this.gameCanvas = new MainCanvas();
            Display.getDisplay(this).setCurrent(this.gameCanvas);
            // The working size and the full screen size both start as the canvas size.
            Screen.width = Screen.screenWidth = this.gameCanvas.getWidth();
            Screen.height = Screen.screenHeight = this.gameCanvas.getHeight();
            GameBootstrap.initialize();
        } else {
            // A resume only shows the canvas again; the game set up before is kept as it was.
            Display.getDisplay(this).setCurrent(this.gameCanvas);
        }
        // Runs on every start and resume, matching stop() on each pause.
        this.backlight = BacklightKeeper.create();
        this.backlight.start();
        this.timer = new GameTimer();
        this.timer.start();
    }

    protected void pauseApp() {
        stop();
    }

    protected void destroyApp(boolean unconditional) {
        stop();
        disableGestures();
    }

    /**
     * Each helper is nulled after it is stopped, so pauseApp followed by destroyApp stops nothing
     * twice; the sounds are released on every call.
     */
    private void stop() {
        if (this.timer != null) {
            this.timer.stop();
            this.timer = null;
        }
        SoundManager.releaseAll();
        if (this.backlight != null) {
            this.backlight.stop();
            this.backlight = null;
        }
    }

    public final boolean isTouchSupported() {
        return this.gameCanvas.hasPointerEvents();
    }

    /** Turns the Nokia multipoint touch input on (the game screen is up). */
    public final void enableGestures() {
        if (MultiTouchSupport.instance == null) {
            MultiTouchSupport.isAvailable();
        }
    }

    /**
     * Clears the helper after releasing it, so enableGestures finds it null and calls isAvailable
     * again.
     */
    public final void disableGestures() {
        if (MultiTouchSupport.instance != null) {
            MultiTouchSupport.instance.release();
            MultiTouchSupport.instance = null;
        }
    }

    /**
     * Runs the same cleanup as a system destroy, then tells the platform the MIDlet has ended.
     */
    public final void exit() {
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Shows a Yes/No question and waits for the answer. Called from the loop thread, which holds
     * Screen.lock: waiting on it lets the input go on meanwhile.
     */
    public final boolean showYesNoDialog(String title, String text) {
        Form form = new Form(title);
        form.append(text);
        form.addCommand(this.yesCommand);
        form.addCommand(this.noCommand);
        form.setCommandListener(this);
        // wait() gives up Screen.lock, so the UI thread can enter commandAction meanwhile; the
        // loop re-checks answer because a wakeup can come before it is set.
        synchronized (Screen.lock) {
            this.answer = null;
            Display.getDisplay(this).setCurrent(form);
            while (this.answer == null) {
                try {
                    Screen.lock.wait();
                } catch (InterruptedException e) {
                    // An interrupt counts as No and ends the wait.
                    this.answer = Boolean.FALSE;
                }
            }
            // The dialog restores the canvas itself, which is why commandAction returns early for
            // Yes and No.
            Display.getDisplay(this).setCurrent(this.gameCanvas);
            return this.answer.booleanValue();
        }
    }

    /** A form in which the player writes feedback; Send hands it to the phone's mail. */
    public final void showFeedbackForm() {
        Form form = new Form("Feedback");
        this.feedbackText = new TextField("Your feedback", "", 500, TextField.ANY);
        form.append(this.feedbackText);
        form.addCommand(this.sendCommand);
        form.addCommand(this.backCommand);
        form.setCommandListener(this);
        Display.getDisplay(this).setCurrent(form);
    }

    /**
     * Yes and No set the answer and wake the waiting dialog; every other command, Send and Back
     * included, returns to the canvas.
     */
    public void commandAction(Command command, Displayable displayable) {
        if (command == this.yesCommand || command == this.noCommand) {
            synchronized (Screen.lock) {
                this.answer = command == this.yesCommand ? Boolean.TRUE : Boolean.FALSE;
                Screen.lock.notifyAll();
            }
            return;
        }
        if (command == this.sendCommand) {
            // Subject and body are percent-encoded so spaces, ampersands and non-ASCII letters
            // survive inside the mailto: address.
            Platform.openUrl("mailto:" + SUPPORT_ADDRESS + "?subject=" + encode("My Cat Bella feedback")
                    + "&body=" + encode(this.feedbackText.getString()));
        }
        Display.getDisplay(this).setCurrent(this.gameCanvas);
    }

    /** Percent-encodes text (as UTF-8) for a mailto: address. */
    static String encode(String text) {
        StringBuffer out = new StringBuffer();
        byte[] bytes;
        try {
            // An unsupported encoding name throws, and the platform's default encoding is used
            // instead.
            bytes = text.getBytes("UTF-8");
        } catch (Exception e) {
            bytes = text.getBytes();
        }
        for (int i = 0; i < bytes.length; ++i) {
            // Java bytes are signed, so the mask gives 0 to 255: é in UTF-8 is -61, -87, which
            // become 195 and 169.
            int c = bytes[i] & 0xFF;
            // Only ASCII letters, digits, '-', '.' and '_' pass unchanged; everything else, space
            // and '~' included, is escaped.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '-' || c == '.' || c == '_') {
                out.append((char) c);
            } else {
                // The high and low four bits pick two hex digits: a space, 32, gives 2 and 0, so
                // "%20"; 195 gives "%C3".
                out.append('%').append("0123456789ABCDEF".charAt(c >> 4)).append("0123456789ABCDEF".charAt(c & 15));
            }
        }
        return out.toString();
    }
}
