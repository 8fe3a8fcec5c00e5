/*
 * Abstract base for each screen: a frame update, rendering with a Graphics and a float, resource
 * release, key and pointer callbacks, and a back action.
 */
package app.game;

import javax.microedition.lcdui.Graphics;

public abstract class GameScreen
{
    public abstract void update();
    
    public abstract void render(final Graphics p0, final float p1);
    
    public abstract void release();
    
    public abstract void onKeyPressed(final int p0);
    
    public abstract void onKeyReleased(final int p0);
    
    public abstract void onKeyRepeated(final int p0);
    
    public abstract void onPointerPressed(final int p0, final int p1);
    
    public abstract void onPointerReleased(final int p0, final int p1);
    
    /**
     * Drags carry three ints, which CreditsScreen reads as pointer id, x and y.
     */
    public abstract void onPointerDragged(final int p0, final int p1, final int p2);
    
    public abstract void onBack();
}
