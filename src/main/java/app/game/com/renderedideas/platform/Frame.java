/*
 * A counting pass finds how many entries the .sprites text has. A second pass then reads x, y, w
 * and h from each entry in that order and cuts that region from the sheet.
 */
package app.game.com.renderedideas.platform;

/**
 * One animation frame: a region of an image.
 * load(key) reads "key.png" as a sheet cut by "key.sprites" (the fonts' &lt;spr name x y w h/&gt; lines),
 * one frame an entry; without a .sprites file the whole image is one frame.
 */
public final class Frame {
    public SpriteImage image;
    public int srcX;
    public int srcY;
    public int width;
    public int height;

    public static Frame[] load(String key) {
        SpriteImage sheet = new SpriteImage(key + ".png");
        String data = Resources.readText(key + ".sprites");
        if (data == null) {
            Frame[] single = new Frame[1];
            single[0] = new Frame();
            single[0].image = sheet;
            single[0].width = sheet.getWidth();
            single[0].height = sheet.getHeight();
            return single;
        }

        int count = 0;
        int index = 0;
        // index steps one past each match so the search moves on.
        while ((index = data.indexOf("<spr name=\"", index)) != -1) {
            ++count;
            ++index;
        }

        Frame[] frames = new Frame[count];
        index = 0;
        for (int i = 0; i < count; ++i) {
            // Adding 11 skips the matched text, leaving index at the start of the name.
            index = data.indexOf("<spr name=\"", index) + 11;
            int x = readInt(data, "x=\"", index);
            // index moves past each attribute so the next search starts after it. With x="0"
            // y="16" w="32" h="32" the frame is the 32×32 region at (0, 16).
            index = data.indexOf("x=\"", index) + 3;
            int y = readInt(data, "y=\"", index);
            index = data.indexOf("y=\"", index) + 3;
            int w = readInt(data, "w=\"", index);
            index = data.indexOf("w=\"", index) + 3;
            int h = readInt(data, "h=\"", index);
            index = data.indexOf("h=\"", index) + 3;
            frames[i] = cut(sheet, x, y, w, h);
        }
        return frames;
    }

    private static int readInt(String data, String attribute, int from) {
        int start = data.indexOf(attribute, from) + attribute.length();
        // Spaces inside the quotes are trimmed, and text that is not a number throws
        // NumberFormatException out of load.
        return Integer.parseInt(data.substring(start, data.indexOf('"', start)).trim());
    }

    private static Frame cut(SpriteImage sheet, int x, int y, int w, int h) {
        Frame frame = new Frame();
        frame.image = SpriteImage.subImage(sheet, x, y, w, h);
        frame.srcX = 0;
        frame.srcY = 0;
        frame.width = w;
        frame.height = h;
        return frame;
    }
}
