/*
 * Paints HUD images placed from the points shared in GameManager.hudLayout. It has no update
 * logic, collision response or input handling.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

import app.game.com.renderedideas.platform.SpriteImage;

public final class HudOverlay extends GameObject {
  private Point rightPos;
  private Point bottomPos;
  /**
   * The new Point is replaced in the constructor. The fields then hold the layout's own Point
   * objects, so any change to hudLayout shows up here.
   */
  private Point centerPos = new Point();

  public HudOverlay() {
    this.centerPos = GameManager.hudLayout.center;
    this.rightPos = GameManager.hudLayout.right;
    this.bottomPos = GameManager.hudLayout.bottom;
  }

  public final void update() {
  }

  public final void paint(Graphics g) {
    // Each image is centred horizontally on its x by subtracting half its width. The first is
    // centred on the screen and raised by 6% of its height above the centre y.
    SpriteImage.draw(g, (SpriteImage) null, Screen.width / 2 - ((SpriteImage) null).getWidth() / 2, (int)((float)this.centerPos.y - (float)((SpriteImage) null).getHeight() * 0.06F));
    SpriteImage.draw(g, (SpriteImage) null, this.centerPos.x - ((SpriteImage) null).getWidth() / 2, this.centerPos.y);
    SpriteImage.draw(g, (SpriteImage) null, this.rightPos.x - ((SpriteImage) null).getWidth() / 2, this.centerPos.y);
    SpriteImage.draw(g, (SpriteImage) null, this.bottomPos.x - ((SpriteImage) null).getWidth() / 2, this.bottomPos.y);
  }

  public final void paintUnder(Graphics g) {
  }

  public final void onExit() {
  }

  public final void paintOverlay(Graphics g) {
  }

  public final boolean onCollide(GameObject other) {
    return false;
  }

  public final void onPointerPressed(int x, int y) {
  }

  public final void onPointerReleased(int x, int y) {
  }

  public final void onPointerDragged(int x, int y) {
  }
}
