/*
 * Full-screen LCDUI canvas that forwards painting, keys and single-pointer touch to the static
 * Screen dispatcher and the current screen. Its constructor registers itself with the MIDlet and
 * maps the Back command to Screen.back. When GameMIDlet.iap is false, it fills a static
 * PlatformParams table with device, app and network details taken from MIDlet properties, stored
 * values and system properties. Each read helper tries a list of vendor property keys in turn and
 * returns the first usable value, or an empty string.
 */
package app.game;

import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.PlatformParams;
import app.game.com.renderedideas.platform.PlatformUtils;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas {
    private static PlatformParams platformInfo;
    /** Where the multipoint touch input delivers its presses (MultiTouchHandler). */
    public final Screen pointerHandler = new Screen();

    public MainCanvas() {
        setFullScreenMode(true);
        // Registering here lets other code reach this canvas through the MIDlet.
        GameMIDlet.instance.gameCanvas = this;
        addCommand(new Command("Back", Command.BACK, 1));
        // The Back command and the soft keys both end in Screen.back.
        setCommandListener(new CommandListener() {
            public void commandAction(Command command, Displayable displayable) {
                Screen.back();
            }
        });
        if (!GameMIDlet.iap) {
            platformInfo = new PlatformParams();
            platformInfo.put("platform", "J2me");
            // Appending "" turns a null property into the text "null" instead of null.
            platformInfo.put("appName", GameMIDlet.instance.getAppProperty("MIDlet-Name") + "");
            platformInfo.put("appVersion", GameMIDlet.instance.getAppProperty("MIDlet-Version") + "");
            platformInfo.put("screenWidth", getWidth() + "");
            platformInfo.put("screenHeight", getHeight() + "");
            // Each canvas draws a new session id from the MIDlet's random generator.
            platformInfo.put("sessionID", Math.abs(GameMIDlet.instance.random.nextInt()) + "");
            platformInfo.put("scoreUUID", PlatformUtils.readValue("UUID") + "");
            platformInfo.put("iap_uid", PlatformUtils.readValue("iap_uid") + "");
            platformInfo.put("gaID", GameMIDlet.tracker.session.getClientId() + "");
            platformInfo.put("isTouch", GameMIDlet.instance.isTouchSupported() + "");
            platformInfo.put("uuid", "NULL");
            platformInfo.put("imei", readImei() + "");
            platformInfo.put("imsi", readImsi() + "");
            // No "" is appended here because readCellId returns "" instead of null.
            platformInfo.put("cellId", readCellId());
            platformInfo.put("mcc", System.getProperty("com.nokia.mid.mcc") + "");
            platformInfo.put("mnc", System.getProperty("com.nokia.mid.mnc") + "");
            platformInfo.put("smsc", System.getProperty("wireless.messaging.sms.smsc") + "");
            platformInfo.put("locale", System.getProperty("microedition.locale") + "");
            platformInfo.put("lac", readLac() + "");
            // Capability entries hold "true" or "false", depending on whether the property or
            // attribute is present.
            platformInfo.put("pimSupport", (System.getProperty("microedition.pim.version") != null) + "");
            platformInfo.put("isSigned", (GameMIDlet.instance.getAppProperty("MIDlet-Certificate-1-1") != null) + "");
            // True only when video.encodings exists and contains video/3gpp.
            platformInfo.put("support3gp", ((System.getProperty("video.encodings") != null ? System.getProperty("video.encodings").indexOf("video/3gpp") != -1 : false) + ""));
            // Location is fixed at zero and the ad location is left empty.
            platformInfo.put("lattitude", 0d + "");
            platformInfo.put("longitude", 0d + "");
            platformInfo.put("adLocation", "");
            platformInfo.put("version", "1");

            // Built from the app version followed by the platform, profile and configuration names
            // in parentheses.
            String customUA = GameMIDlet.instance.getAppProperty("MIDlet-Version") + " (JavaME; " + System.getProperty("microedition.platform") + "; Profile/" + GameMIDlet.instance.getAppProperty("MicroEdition-Profile") + " Configuration/" + GameMIDlet.instance.getAppProperty("MicroEdition-Configuration") + ")";
            platformInfo.put("customUA", customUA + "");
        }
    }

    /**
     * Tries each key in order, moving on only while the value is null, empty or the text "null".
     * An exception stops the search and keeps whatever was read before. A final null becomes an
     * empty string.
     */
    private static String readImei() {
        String value = "";
        try {
            value = System.getProperty("com.imei");
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("phone.imei");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.nokia.IMEI");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.nokia.mid.imei");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.sonyericsson.imei");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("IMEI");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.motorola.IMEI");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.samsung.imei");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.siemens.imei");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.lge.imei");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("imei");
            }
        } catch (Exception e) {

        }
        return (value == null) ? "" : value;
    }

    /**
     * Same fallback as readImei, over IMSI property keys.
     */
    private static String readImsi() {
        String value = "";
        try {
            value = System.getProperty("IMSI");
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("phone.imsi");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.nokia.mid.mobinfo.IMSI");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.nokia.mid.imsi");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("IMSI");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("imsi");
            }
        } catch (Exception e) {

        }
        return (value == null) ? "" : value;
    }

    /**
     * Same fallback as readImei, over cell id property keys.
     */
    private static String readCellId() {
        String value = "";
        try {
            value = System.getProperty("phone.cid");
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("CellID");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("Cell-ID");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.nokia.mid.cellid");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.sonyericsson.net.cellid");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.samsung.cellid");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.siemens.cellid");
            }
        } catch (Exception e) {

        }
        return (value == null) ? "" : value;
    }

    /**
     * Same fallback as readImei, over location area code property keys.
     */
    private static String readLac() {
        String value = "";
        try {
            value = System.getProperty("phone.lac");
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.nokia.mid.lac");
            }
            if (value == null || value.equals("null") || value.equals("")) {
                value = System.getProperty("com.sonyericsson.net.lac");
            }
        } catch (Exception e) {

        }
        return (value == null) ? "" : value;
    }

    /**
     * Draws nothing while no screen is current, and always passes 0 as the second argument.
     */
    protected final void paint(Graphics graphics) {
        GameScreen screen = Screen.currentScreen;
        if (screen != null) {
            screen.render(graphics, 0);
        }
    }

    /**
     * getGameAction throws IllegalArgumentException for an invalid key code. In that case the
     * action stays 0, and InputHandler still receives the raw code.
     */
    private int gameKey(int keyCode) {
        int action = 0;
        try {
            action = getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
        }
        return InputHandler.toGameKey(keyCode, action);
    }

    protected final void keyPressed(int keyCode) {
        // Soft keys act as Back when pressed and are not forwarded as presses or releases.
        if (InputHandler.isSoftKey(keyCode)) {
            Screen.back();
        } else {
            Screen.keyPressed(gameKey(keyCode));
        }
    }

    protected final void keyReleased(int keyCode) {
        if (!InputHandler.isSoftKey(keyCode)) {
            Screen.keyReleased(gameKey(keyCode));
        }
    }

    /**
     * Repeats are forwarded without the soft-key filter that presses and releases use.
     */
    protected final void keyRepeated(int keyCode) {
        Screen.keyRepeated(gameKey(keyCode));
    }

    /**
     * Single-touch events are reported as pointer 0.
     */
    protected final void pointerPressed(int x, int y) {
        Screen.pointerPressed(0, x, y);
    }

    protected final void pointerDragged(int x, int y) {
        Screen.pointerDragged(0, x, y);
    }

    protected final void pointerReleased(int x, int y) {
        Screen.pointerReleased(0, x, y);
    }
}
