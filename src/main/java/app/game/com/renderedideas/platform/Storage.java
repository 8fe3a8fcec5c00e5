package app.game.com.renderedideas.platform;

/** Reads a saved setting: the same store as PlatformUtils. */
public final class Storage {

    /**
     * Null when the key was never set.
     */
    public static String read(String key) {
        return PlatformUtils.getSetting(key);
    }
}
