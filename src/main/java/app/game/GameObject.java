/*
 * Base for every scene object. It holds shared public state (type id, position, velocity,
 * animator, origin offsets, hitbox) and declares per-frame update and paint hooks, a collision
 * callback, and pointer press, drag and release handlers.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public abstract class GameObject {

    /**
     * Values used in these files: 601 box, 602 spider, 607 bucket, 613 hurdle; 301 is handled as
     * the cat.
     */
    public int typeId; // object type
    public Point position;
    public Point velocity; // object velocity
    public ImageAnimator animation;
    public int originX;
    public int originY;
    public AnimatedRect hitbox;
    public boolean active;

    public abstract void update();

    public abstract void paint(Graphics g);

    public abstract boolean onCollide(GameObject target);

    public abstract void onExit();

    public abstract void onPointerPressed(int x, int y);

    public abstract void onPointerReleased(int x, int y);

    public abstract void onPointerDragged(int x, int y);

    public abstract void paintOverlay(Graphics g);

    public abstract void paintUnder(Graphics g);
}
