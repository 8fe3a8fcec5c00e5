/*
 * Wraps a Hashtable for key/value lookups; the table is public, so callers can also use it
 * directly.
 */
package app.game.com.renderedideas.platform;

import java.util.Enumeration;
import java.util.Hashtable;

/** A key/value table. */
public final class PlatformParams {
    public Hashtable table = new Hashtable();

    public final void put(Object key, Object value) {
        this.table.put(key, value);
    }

    public final Object get(Object key) {
        return this.table.get(key);
    }

    public final boolean containsKey(Object key) {
        return this.table.containsKey(key);
    }

    /**
     * Copies the keys into an array sized to the table; their order is the Hashtable's own, not
     * insertion order.
     */
    public final Object[] keys() {
        Object[] keys = new Object[this.table.size()];
        Enumeration e = this.table.keys();
        for (int i = 0; i < keys.length && e.hasMoreElements(); ++i) {
            keys[i] = e.nextElement();
        }
        return keys;
    }
}
