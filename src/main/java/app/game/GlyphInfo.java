/*
 * Plain holder for a glyph image with two integer metrics, advance and yOffset.
 */
package app.game;

import app.game.com.renderedideas.platform.SpriteImage;

final class GlyphInfo {
    SpriteImage image;
    int advance;
    int yOffset;
}
