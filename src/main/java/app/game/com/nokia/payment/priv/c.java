/*
 * Started by a.b() when its handler check throws: it registers the MIDlet again, then asks the
 * platform to open a fixed descriptor, ignoring ConnectionNotFoundException.
 */
package app.game.com.nokia.payment.priv;

import javax.microedition.io.ConnectionNotFoundException;

final class c implements Runnable {


    
    private final a a_3;

    c(a owner) {
        this.a_3 = owner;
    }

 
     public final void run() {
        
         try {
        
        a.a_6(a_3);

        
        a.a_7(a_3).platformRequest("https://p.d.ovi.com/p/d/ovistore_static/niap/NokiaInAppPaymentEnabler.jad");
      
        
        
    } catch (ConnectionNotFoundException e) {
    }


    }
}
