/*
 * Connects the game to an external payment MIDlet through the javax.microedition.content registry.
 * a(NPayListener) registers this object as request and response listener. A purchase sends an
 * invocation carrying a variant id, a price point id, a quantity and a failure text, and it may
 * end this MIDlet so the payment MIDlet can run. Replies arrive in invocationResponseNotify, which
 * routes on the price point id prefix: restorables are ignored, performance results go to the
 * perftest listener, country code replies repeat the last product request, and anything else
 * becomes PurchaseData for purchaseCompleted. The volatile flags i, j and k stop calls from inside
 * running callbacks.
 */
package app.game.com.nokia.payment.priv;

import app.game.com.nokia.payment.NPayException;
import app.game.com.nokia.payment.NPayListener;
import app.game.com.nokia.payment.PurchaseData;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.content.ContentHandler;
import javax.microedition.content.ContentHandlerException;
import javax.microedition.content.ContentHandlerServer;
import javax.microedition.content.Invocation;
import javax.microedition.content.Registry;
import javax.microedition.content.RequestListener;
import javax.microedition.content.ResponseListener;
import javax.microedition.midlet.MIDlet;

public final class a implements f, RequestListener, ResponseListener {
    /**
     * Receives product data and purchase results; a(String[]) will not run without it.
     */
    private NPayListener a = null;
    /**
     * Optional; performance results are dropped when it is null.
     */
    private NPayPerftestListener b = null;
    /**
     * Registry for this MIDlet's class name; when it is null, a(NPayListener) throws with code 2.
     */
    private Registry c = null;
    /**
     * Server side for incoming requests; left null when the lookup throws.
     */
    private ContentHandlerServer d_3 = null;
    private MIDlet e = null;
    // set once the payment setup has been launched
    private boolean f = false;
    /**
     * Table read for "PriceList" as a String array and "Currency" as a String; it is reloaded
     * after a country code reply.
     */
    private Hashtable g = null;
    private volatile boolean h = false;

    // productDataReceived() callback running
    private volatile boolean i = false;
    // purchaseCompleted() callback running
    private volatile boolean j = false;
    // perfTestResultsReceived() callback running
    private volatile boolean k = false;
    // a response or request from the payment MIDlet has arrived
    private boolean l = false;

    // product ids of the last product data request
    private static String[] m = null;
    /**
     * Lock used to wait up to 2000 ms; invocationRequestNotify wakes any waiter.
     */
    private Object n = new Object();

    public a(MIDlet midlet) {
        this.e = midlet;
        g = d.c();
    }

    /**
     * Must run before any request is sent, because it sets the listener and the registry that the
     * other methods use.
     */
    public final void a(NPayListener l) throws NPayException {
        a = l;

        c = Registry.getRegistry(e.getClass().getName());
        if (c != null) {
            c.setListener(this); //RequestListeners and ResponseListeners

            try {
                d_3 = Registry.getServer(e.getClass().getName());

                if (d_3 != null) {
                    d_3.setListener(this);
                }
            } catch (ContentHandlerException e) {
                // no ContentHandlerServer found for this MIDlet
            }

            if (d.d()) {
                // Wait briefly for a pending invocation
                synchronized (n) {
                    try {
                        // The wait ends after 2000 ms at most, or sooner when a request notifies
                        // n.
                        n.wait(2000);
                    } catch (InterruptedException e) {
                    }
                }
                d.a(false);
            }
        } else {
            throw new NPayException("Unable to initialize In-App Payment library (registry is null)", 2);
        }
    }

    public final void a(NPayPerftestListener l) {
        b = l;
    }

    /**
     * Sends a request string as an invocation. Restorables, country code and performance test
     * requests all go through here as well. It throws IllegalStateException after a setup launch
     * or while purchaseCompleted is running.
     */
    public final void a(String pricePointId) throws NPayException {
        if (f) {
            throw new IllegalStateException("Method cannot be called, when launchNPaySetup() has been called.");
        }
        if (j) {
            throw new IllegalStateException("purchaseCompleted() callback in progress");
        }

        // Falls back to "000000" when there is no MIDlet or when the Application-Variant-Id
        // property is missing or empty.
        String appVariantId = "000000";

        if (e != null) {
            appVariantId = e.getAppProperty("Application-Variant-Id");
            if ((appVariantId == null) || (appVariantId.length() == 0)) {
                appVariantId = "000000";
            }
        }

        c.unregister(e.getClass().getName());

        // The four arguments in order: variant id, price point id, quantity "1", then the text for
        // a failed purchase.
        String[] args = new String[4];
        args[0] = appVariantId;
        args[1] = pricePointId;
        args[2] = "1";
        args[3] = "Purchase failed";

        if (d.d()) {
            // Wait briefly for a pending invocation
            synchronized (n) {
                try {
                    n.wait(2000);
                } catch (InterruptedException e) {
                }
            }
        }
        // If d.d() still returns true after the wait, the method returns without sending anything.
        if (!(d.d())) {
            d.a(true);
            Invocation request = new Invocation(null, null, "com.nokia.iapmidlet.IAPMidlet", true, null);
            request.setArgs(args);
            try {
                if (c.invoke(request)) {
                    // The platform requires this MIDlet to exit first
                    e.notifyDestroyed();
                }
            } catch (IllegalArgumentException e) {
                // Each invocation failure is reported as NPayException with code 4.
                throw new NPayException("NPAy invoc", 4);
            } catch (ContentHandlerException e) {
                throw new NPayException("NPAy invoc", 4);
            } catch (IOException e) {
                throw new NPayException("NPAy invoc", 4);
            }
        } else {
            return;
        }
    }

    /**
     * Checks its preconditions on the caller's thread, then builds the product data on a new
     * thread. With no listener it throws code 3 before any thread starts.
     */
    public final void a(String[] iapIds) throws NPayException {
        if (a == null) {
            throw new NPayException("No IAPResponseListener found", 3);
        }
        if (i) {
            throw new IllegalStateException("productDataReceived() callback in progress");
        }

        new Thread(new b(this, iapIds)).start();
    }

    /**
     * Joins the ids after a RESTORABLES_REQ prefix with colons, so {"7","9"} becomes
     * RESTORABLES_REQ:7:9; an empty array sends the bare prefix.
     */
    public final void b(String[] pricePointIds) throws NPayException {
        StringBuffer ppidString = new StringBuffer();
        ppidString.append("RESTORABLES_REQ");

        for (int i = 0; i < pricePointIds.length; ++i) {
            ppidString.append(":");
            ppidString.append(pricePointIds[i]);
        }

        a(ppidString.toString());
    } 

    /**
     * Maps a 1-based numeric label to an entry of PriceList, so "2" returns priceList[1]. A null,
     * non-numeric, zero, negative or too large label gives null, as does a missing or non-array
     * list.
     */
    private String b(String pricePointLabel) {
        if (pricePointLabel == null) {
            return null;
        }
        if (g == null || g.get("PriceList") == null) {
            return null;
        }
        Object tmp = g.get("PriceList");
        if (!(tmp instanceof String[])) {
            return null;
        }
        String[] priceList = (String[]) tmp;

        String pricePoint = null;
        try {
            final int PPL_num = Integer.parseInt(pricePointLabel);
            if (PPL_num > 0 && priceList.length >= PPL_num) {
                pricePoint = priceList[PPL_num - 1];
            }
        } catch (NumberFormatException e) { } 
        return pricePoint;
    }

    /**
     * Returns true and clears f only when every found handler passes the authority check and e()
     * returns false; any exception returns false.
     */
    public final boolean a() {
        Invocation request = new Invocation(null, null, "com.nokia.iapmidlet.IAPMidlet", true, null);

        try {
            a(request);
            if (e()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }

        f = false;
        return true;
    }

    /**
     * Checks for a payment handler. If the check throws, it sets f and starts c on a new thread.
     * If the handler exists and e() is true, it asks for the country code unless d.a() already
     * returns a three-character string.
     */
    public final void b() {
        Invocation request = new Invocation(null, null, "com.nokia.iapmidlet.IAPMidlet", true, null);
        try {
            a(request);
            if (e()) {


                String cc = d.a();
                if ((cc != null) && (cc.length() == 3)) {
                } else {

                    try {
                        a("FETCH_MCC_REQ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {
            f = true;
            new Thread(new c(this)).start();
        }
    }

    /**
     * Throws unless the registry finds handlers and each authority contains one of two accepted
     * substrings. A null authority gives code 5, any other mismatch code 6, and no handlers a
     * ContentHandlerException.
     */
    private void a(Invocation request) throws IOException, ContentHandlerException, NPayException {
        ContentHandler[] payHandlers = c.findHandler(request);
        if (payHandlers != null) {
            for (int i = 0; i < payHandlers.length; i++) {
                String handlerAuth = payHandlers[i].getAuthority();
                if (handlerAuth == null) {
                    throw new NPayException("Missing payment midlet authority", 5);
                }
                if ((handlerAuth.indexOf("Nokia") == -1) && (handlerAuth.indexOf("NOCA") == -1)) {
                    throw new NPayException("Untrusted payment midlet authority ".concat(handlerAuth != null ? handlerAuth : ""), 6);
                }
            }
        } else {
            throw new ContentHandlerException("Handler for payment midlet not found", 0);
        }
    }

    /**
     * Reply path. It records that a reply arrived, then reads the arguments by position: 0 status,
     * 1 price point id, 2 quantity, 3 label, 4 passed to d.a with this object, 5 chapi parameter.
     */
    public final void invocationResponseNotify(Registry registry) {
        d.a(false);

        l = true;

        Invocation inv = registry.getResponse(false);
        String status = null;
        String pricePointId = null;
        int qty = 1;
        String pricePointLabel = null;
        String chapi_param = null;
        PurchaseData purchaseData = null;



        try {

            status = inv.getArgs()[0];
            pricePointId = inv.getArgs()[1];

            // Restorables replies end here with no callback.
            if (pricePointId.startsWith("RESTORABLES")) {
                return;
            } else if (pricePointId.startsWith("PERF_TEST")) {
                // A perf test id that is not a PERF_TEST_RESP sends null for both results. A
                // PERF_TEST_RESP id goes through d.a with ":", and elements 1 and 2 of the result
                // are sent.
                String[] response = {null, null, null};

                if (pricePointId.startsWith("PERF_TEST_RESP")) {
                    response = d.a(pricePointId, ":");
                }
                // k is raised around the callback so that a(int, int, boolean) refuses a new test
                // from inside it.
                k = true;
                if (b != null) {
                    b.perfTestResultsReceived(response[1], response[2]);
                }
                k = false;
                return;
            } else if (pricePointId.startsWith("FETCH_MCC")) {
                c(pricePointId);
                return;
            } else {
                qty = Integer.parseInt(inv.getArgs()[2]);
                pricePointLabel = inv.getArgs()[3];
                d.a(inv.getArgs()[4], this);

                chapi_param = inv.getArgs()[5];
            }
        } catch (Exception e) {
            // Any exception in the try, such as a missing argument or a non-numeric quantity,
            // still produces a purchase callback, with an empty status and this message as the
            // label.
            purchaseData = new PurchaseData("", "", 1, "Invalid parameter from payment midlet", "");
        }

        if (purchaseData == null) {
            purchaseData = new PurchaseData(status, pricePointId, qty, pricePointLabel, chapi_param);
        }




        // While j is set, a(String) refuses new requests from inside purchaseCompleted.
        j = true;
        a.purchaseCompleted(purchaseData);
        j = false;

        // more than one callback might have been received
        while (registry.getResponse(false) != null) {
            // do nothing
        }
    }

    /**
     * Handles a country code reply. It uses element 1 of d.a's result for a FETCH_MCC_RESP id, and
     * any value that is not exactly three characters becomes "NA". It then reloads g and repeats
     * the product request with the saved ids m; if no ids were saved, the worker returns at once.
     */
    private void c(String pricePointId) throws NPayException {
        String cc = "NA";

        if ((pricePointId != null) && (pricePointId.startsWith("FETCH_MCC_RESP"))) {
            String[] response = d.a(pricePointId, ":");
            cc = response[1];
        }

        if ((cc == null) || (cc.length() != 3)) {
            cc = "NA";
        }

        d.a(cc);

        g = d.c();

        a(m);
    }

    /**
     * Request path. It records the arrival and unregisters. A FETCH_MCC id is handled directly and
     * returns without waking any waiter; anything else, including a failure to read the arguments,
     * notifies n.
     */
    public final void invocationRequestNotify(ContentHandlerServer contentHandlerServer) {
        d.a(false);
        l = true;
        c.unregister(e.getClass().getName());

        try {
            Invocation request = contentHandlerServer.getRequest(false);
            if (request.getArgs()[1] != null) {
                String pricePointId = request.getArgs()[1];
                if (pricePointId.startsWith("FETCH_MCC")) {
                    c(pricePointId);
                    return;
                }
            }
        } catch (Exception e) {
            ;
        }

        // Wake up a method waiting on the lock
        synchronized (n) {
            n.notifyAll();
        }
    }

    /**
     * Builds PERF_TEST_NOA_REQ or PERF_TEST_AUTH_REQ followed by the seconds and the block size,
     * so (10, 512, false) gives PERF_TEST_AUTH_REQ:10:512. Send failures are printed, not thrown.
     */
    public final void a(int seconds, int blockSize, boolean genuineIAPMode) {
        if (k) {
            throw new IllegalStateException("perfTestResultReceived() callback in progress");
        }
        StringBuffer tmpBuffer = new StringBuffer();
        if (genuineIAPMode) {
            tmpBuffer.append("PERF_TEST_NOA_REQ");
        } else {
            tmpBuffer.append("PERF_TEST_AUTH_REQ");
        }
        tmpBuffer.append(":");
        tmpBuffer.append(seconds);
        tmpBuffer.append(":");
        tmpBuffer.append(blockSize);

        try {
            a(tmpBuffer.toString());
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * True only when no reply has arrived yet and d.b() does not return a three-character string.
     */
    private boolean e() {
        boolean ret = false;
        if (l) {


            ret = false;
        } else {

            String cc = d.b();

            if ((cc == null) || (cc.length() != 3)) {
                ret = true;



            } else {

                ret = false;
            }
        }
        return ret;
    }


      /**
       * Reloads g and repeats the last product request; state and listener errors are printed.
       */
      public final void c() {
       
        try {
            g = d.c();
          a(m);
        } catch (IllegalStateException e) {
         
            e.printStackTrace();
        } catch (NPayException e) {
         
            e.printStackTrace();
        }
    }


     /**
      * a_2 and a_4 store and read the id array shared with the worker in b.
      */
     static String[] a_2(String[] pl) {
        m = pl;
        return pl;
    }

    static String[] a_4() {
        return m;
    }

    /**
     * Reads the app property named by the fixed prefix plus the id, so id 5 reads the prefix
     * followed by 5. Returns null when there is no MIDlet.
     */
    static String a(a pm, String appPpid) {
        if (pm.e != null) {
            return pm.e.getAppProperty(new StringBuffer("Nokia-IAP-Pricepoint-").append(appPpid).toString());
        }
        return null;
    }

    static String b(a pm, String pricePoint) {
        return pm.b(pricePoint);
    }

    /**
     * Currency from g, or null when it is missing or not a String.
     */
    static String a(a pm) {
        if (pm.g == null || pm.g.get("Currency") == null) {
            return null;
        }
        Object tmpObj = pm.g.get("Currency");
        if (tmpObj instanceof String) {
            return (String) tmpObj;
        } else {
            return null;
        }
    }

    /**
     * Sets i around the worker's callback and returns the value given.
     */
    static boolean a(a pm, boolean bool) {
        pm.i = bool;
        return bool;
    }

    static NPayListener a_5(a pm) {
        return pm.a;
    }

    /**
     * Registers the MIDlet under an id built from the time rounded down to a multiple of 500000
     * ms, so calls within the same 500-second block use one id; t 1234567 gives 1000000.
     * Registration errors are ignored.
     */
    static void a_6(a pm) {
        long t = System.currentTimeMillis();
        t = t - t % 500000;
        String chapiID = "installChapiCallback".concat(Long.toString(t));
        try {
            pm.c.register(pm.e.getClass().getName(), null, null, null, null, chapiID, null);
        } catch (SecurityException e) {
        } catch (IllegalArgumentException e) {
        } catch (ContentHandlerException e) {
        } catch (ClassNotFoundException e) {
        }
    }

    static MIDlet a_7(a pm) {
        return pm.e;
    }
}
