/*
 * Builds an a from the MIDlet and hands the listener to its a method, which is declared to throw
 * NPayException.
 */
package app.game.com.nokia.payment;

import app.game.com.nokia.payment.priv.a;

import javax.microedition.midlet.MIDlet;

public class NPayManager {
    private final a impl;

    public NPayManager(MIDlet midlet) {
        this.impl = new a(midlet);
    }

    public void setNPayListener(NPayListener listener) throws NPayException {
        this.impl.a(listener);
    }
}
