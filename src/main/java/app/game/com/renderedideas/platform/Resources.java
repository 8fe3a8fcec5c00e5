package app.game.com.renderedideas.platform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads files from the jar. Paths are taken from the jar root, with or without a leading "/". */
public final class Resources {

    static String fullPath(String path) {
        // Class.getResourceAsStream treats a path without "/" as relative to this class's package.
        // For example, "img/a.png" becomes "/img/a.png", the jar root.
        return path.startsWith("/") ? path : "/" + path;
    }

    static InputStream open(String path) {
        return Resources.class.getResourceAsStream(fullPath(path));
    }

    /** The whole text file (UTF-8), or null when it is missing. */
    public static String readText(String path) {
        // open returns null for a missing file.
        InputStream in = open(path);
        if (in == null) {
            return null;
        }
        try {
            // The bytes are collected first and decoded once, so a UTF-8 character split between
            // two reads stays whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            System.out.println("Could not read " + path + ": " + e);
            return null;
        }
    }
}
