package app.game;

import app.game.com.renderedideas.platform.PlatformUtils;
import app.game.com.renderedideas.platform.SpriteImage;

import javax.microedition.lcdui.Graphics;

/** The score of one playground game: points, misses and the best, kept under a settings key. */
public final class HighScore {

    /**
     * Shared by all scores; the first HighScore loads it and later ones reuse it.
     */
    static ScoreFont font;

    public int score;
    public int best;
    public int missed;
    private final String key;

    public HighScore(String key) {
        this.key = key;
        if (font == null) {
            font = new ScoreFont("fonts/scoreFont");
        }
        String saved = PlatformUtils.getSetting(key);
        // With no saved value, best stays 0. A saved value must be a decimal int, or parseInt
        // throws out of the constructor.
        if (saved != null) {
            best = Integer.parseInt(saved);
        }
    }

    /** A point: a clean landing, a cleared hurdle or a mouse hit. A new best is kept at once. */
    public final void addPoint() {
        score++;
        if (score > best) {
            best = score;
            // Written at every new best, so a run that never reaches reset() still keeps it.
            save(key);
        }
    }

    public final void addMiss() {
        // Neither reset() nor addPoint() clears the miss count.
        missed++;
    }

    /** The run ended: the score starts again from 0. */
    public final void reset() {
        // best and missed are kept.
        score = 0;
    }

    /**
     * Writes under the key it is given, which need not be the key the score was loaded from.
     */
    public final void save(String key) {
        PlatformUtils.setSetting(key, Integer.toString(best));
    }

    public final void draw(Graphics g) {
        drawValue(g, Assets.bestHudImage, CatGameScreen.bestPos, best);
        drawValue(g, Assets.missedHudImage, CatGameScreen.missedPos, missed);
        drawValue(g, Assets.scoreHudImage, CatGameScreen.scorePos, score);
    }

    private static void drawValue(Graphics g, SpriteImage image, Point pos, int value) {
        // Image and number are centred on the same point, e.g. text 20 wide at pos.x 100 starts at
        // x 90.
        SpriteImage.draw(g, image, pos.x - image.getWidth() / 2, pos.y - image.getHeight() / 2);
        String text = Integer.toString(value);
        font.drawText(text, g, pos.x - font.measureWidth(text) / 2, pos.y - font.getLineHeight() / 2);
    }

    /** The score font, also under the names the game-complete screen (state 6) uses. */
    static final class ScoreFont extends BitmapFont {

        ScoreFont(String path) {
            super(path);
        }

        final void drawString(String text, Graphics g, int x, int y) {
            drawText(text, g, x, y);
        }

        final int stringWidth(String text) {
            return measureWidth(text);
        }
    }
}
