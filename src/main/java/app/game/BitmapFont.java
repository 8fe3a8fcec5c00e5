package app.game;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

import app.game.com.renderedideas.platform.PlatformParams;
import app.game.com.renderedideas.platform.Resources;
import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

/**
 * Glyphs are keyed by one-character strings. Any character without a glyph, including space,
 * advances by spaceWidth and draws nothing.
 */
public class BitmapFont {

    private PlatformParams sprites;
    private int spaceWidth;	// Advance used for characters without a glyph (width of "B").
    private int lineHeight;	// The height of one line of text (in pixels).
    private int baseline;	// The top of the characters of the alphabet are this many pixels from the top of the line.

    /** A font loaded from a sprite sheet. Each character in the IMAGE (glyph) is defined in a .sprites file.
     */
    public BitmapFont(final String FILEPATH) {
        try {
            this.sprites = new PlatformParams();

            int count = 0;
            final String fontData = Resources.readText(FILEPATH + ".sprites");

            // COUNTING THE NUMBER OF CHARacters
            int index = 0;
            // The +1 moves the search past the previous match. Without it the loop would find the
            // same tag forever.
            while ((index = fontData.indexOf("<spr", index +  1)) != -1) {
                ++count;
            }

            // LOADING THE IMAGE
            final SpriteImage image = new SpriteImage(FILEPATH + ".png");
            index = 0;	// RESET INDEX TO 0
            for (int i = 0; i < count; ++i) {

                // GETTING CHARACTER NAME
                index = fontData.indexOf("<spr name=\"", index) + 11;
                // 34 is the double-quote character. The name ends at the last quote before "x=".
                final int endofCharName = fontData.lastIndexOf(34, fontData.indexOf("x=", index));
                String charName  = fontData.substring(index, endofCharName);
                // An empty name stands for the double-quote glyph itself.
                if (charName.equals("")) {
                    charName = "\"";
                } else if (charName.equals(" ")) {
                    continue;
                }

                // GETTING VALUE FOR X
                index = fontData.indexOf("x=\"", index) + 3;
                final int endofX = fontData.indexOf("\"", index);
                final int xValue = Integer.parseInt(fontData.substring(index, endofX), 10);

                // GETTING VALUE FOR Y
                index = fontData.indexOf("y=\"", index) + 3;
                final int endofY = fontData.indexOf("\"", index);
                final int yValue = Integer.parseInt(fontData.substring(index, endofY), 10);

                // GETTING VALUE FOR W (WIDTH)
                index = fontData.indexOf("w=\"", index) + 3;
                final int endofWidth = fontData.indexOf("\"", index);
                final int Width = Integer.parseInt(fontData.substring(index, endofWidth), 10);

                // GETTING VALUE FOR HEIGHT
                index = fontData.indexOf("h=\"", index) + 3;
                final int endofHeight = fontData.indexOf("\"", index);
                final int Height = Integer.parseInt(fontData.substring(index, endofHeight), 10);

                // GETTING VALUE FOR FX
                index = fontData.indexOf("fx=\"", index) + 4;
                final int endofFx = fontData.indexOf("\"", index);
                final int fx = Integer.parseInt(fontData.substring(index, endofFx), 10);

                // GETTING VALUE FOR FY
                index = fontData.indexOf("fy=\"", index) + 4;
                final int endofFy = fontData.indexOf("\"", index);
                final int fy = Integer.parseInt(fontData.substring(index, endofFy), 10);

                // NOT ADDING THIS CHAR TO THE SPRITES IF EITHER WIDTH OR HEIGHT OF IMAGE ARE 0
                if (Width == 0 || Height == 0) {
                    continue;
                }

                // CREATING GLYPH FOR CURRENT CHAR (WHICH IS NOT SPACE) AND ADDING IT TO THE SPRITES ARRAY
                final GlyphInfo glyphInfo = new GlyphInfo();
                glyphInfo.image = SpriteImage.subImage(image, xValue, yValue, Width, Height);
                // fx becomes the horizontal advance and fy the vertical offset compared against
                // the baseline.
                glyphInfo.advance = fx;
                glyphInfo.yOffset = fy;
                this.sprites.put(String.valueOf(charName), glyphInfo);
            }
        } catch (Exception e) {
            System.out.println("Error In MyFont " + e);
        }

        // A "B" glyph is required. These lines are outside the try, so its absence is not caught
        // by this constructor.
        this.spaceWidth = ((GlyphInfo) this.sprites.get("B")).image.getWidth();
        this.lineHeight = ((GlyphInfo) this.sprites.get("B")).image.getHeight();
        this.baseline   = ((GlyphInfo) this.sprites.get("B")).yOffset;
    }

    /**
     * Sum of advances. An empty string gives 0. Example: "AB" with advances 10 and 12 gives 22.
     */
    public final int measureWidth(final String word) {
        int wordLenght = 0;
        //measuring word lenght
        for (int i = 0; i < word.length(); i++){
            final GlyphInfo glyphInfo = (GlyphInfo) this.sprites.get(String.valueOf(word.charAt(i)));
            if (glyphInfo == null) {
                wordLenght = wordLenght + this.spaceWidth;
            } else {
                wordLenght += glyphInfo.advance;
            }
        }
        return wordLenght;
    }

    public final int getLineHeight() {
        return this.lineHeight;
    }

    /**
     * (x, y) is the top-left of the line. A glyph is drawn at y + yOffset - baseline, so one with
     * yOffset 5 and baseline 3 lands 2 pixels below y.
     */
    public final void drawText(final String text, final Graphics g, final int x, final int y) {
        //looping through every letter of the String text
        final GlyphInfo [] letters = new GlyphInfo[text.length()];
        for (int i = 0; i < text.length(); i++) {
            letters[i] = (GlyphInfo) this.sprites.get(String.valueOf(text.charAt(i)));
        }

        int xpos = 0;
        for (int i = 0; i < letters.length; i++) {
            final GlyphInfo currentGlyph = letters[i]; //current matching GlyphInfo of the current letter
            if (currentGlyph == null) {
                xpos += this.spaceWidth;
            } else {
                final SpriteImage img = currentGlyph.image; //Image of the current letter

                SpriteImage.draw(g, img, x + xpos, y + currentGlyph.yOffset - this.baseline);
                xpos += currentGlyph.advance;
            }
        }
    }



    /**
     * Uses the platform's encoding property. When that is null, urlEncode falls back to UTF-8.
     */
    public static String urlEncodeDefault(final String url) {
        return urlEncode(url, System.getProperty("microedition.encoding"));
    }

    /**
     * Percent-encodes byte by byte. Letters, digits and . - * _ pass through, and space becomes
     * %20 rather than +.
     */
    public static String urlEncode(String url, String encoding) {
        if (url == null) {
            throw new IllegalArgumentException("String must not be null");
        }

        if(encoding == null){
            encoding     = "UTF-8";
        }

        ByteArrayInputStream bais;
        try{
            bais = new ByteArrayInputStream(url.getBytes(encoding));
        }catch(final UnsupportedEncodingException ex){
            // An unsupported encoding name falls back to the platform default charset.
            bais = new ByteArrayInputStream(url.getBytes());
        }

        int ch = bais.read();
        final StringBuffer sb = new StringBuffer();
        while(ch >= 0) {
            if (ch >= 'a' && ch <= 'z' || ch >= 'A' && ch <= 'Z'
                    || ch >= '0' && ch <= '9' || ch == '.' || ch == '-' || ch == '*'
                    || ch == '_') {
                sb.append((char) ch);
            } else if (ch == ' ') {
                sb.append("%20");
            } else if(ch < 128) {
                sb.append(hexEscape(ch));
            } else if(ch < 224) {
                sb.append(hexEscape(ch));
                sb.append(hexEscape(bais.read()));
            } else if(ch < 240) {
                sb.append(hexEscape(ch));
                sb.append(hexEscape(bais.read()));
                sb.append(hexEscape(bais.read()));
            } else {
                sb.append(hexEscape(ch));
                sb.append(hexEscape(bais.read()));
                sb.append(hexEscape(bais.read()));
                sb.append(hexEscape(bais.read()));
            }
            ch = bais.read();
        }
        return sb.toString();
    }

    /**
     * Always two hex digits after %: 10 gives "%0A", 200 gives "%C8".
     */
    private static String hexEscape(final int ch) {
        StringBuffer str = new StringBuffer();
        str.append(ch < 16 ? "%0" : "%").append(Integer.toHexString(ch).toUpperCase());
        return str.toString();
    }

    private BitmapFont() {
    }

}
