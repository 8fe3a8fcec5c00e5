package app.game.com.renderedideas.platform;

import java.util.Vector;

/** A list of objects (ItemList and MessageList are the same list). */
public class ObjectList {
    private final Vector items = new Vector();

    public final void add(Object item) {
        this.items.addElement(item);
    }

    public final Object get(int index) {
        return this.items.elementAt(index);
    }

    public final int size() {
        return this.items.size();
    }

    /** Removes the item, if it is in the list (null is never in it). */
    public final void remove(Object item) {
        // Vector.removeElement removes only the first element that equals item.
        this.items.removeElement(item);
    }

    /**
     * Later items move down one index. An index outside 0..size()-1 throws.
     */
    public final void remove(int index) {
        this.items.removeElementAt(index);
    }

    /**
     * Passing an int to remove() already picks the index version; this name states that
     * explicitly.
     */
    public final void removeAt(int index) {
        remove(index);
    }

    public final void clear() {
        this.items.removeAllElements();
    }
}
