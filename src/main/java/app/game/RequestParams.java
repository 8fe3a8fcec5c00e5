package app.game;

import java.util.Hashtable;

// The parameters of a tracking request, by name.
final class RequestParams {
    /**
     * Hashtable throws NullPointerException on a null name or value.
     */
    private final Hashtable params = new Hashtable();

    final void put(String name, String value) {
        this.params.put(name, value);
    }
}
