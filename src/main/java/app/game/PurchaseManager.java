/*
 * Tracks whether the game's single in-app purchase is unlocked, keeping the result in preferences
 * and in GameMIDlet.iap. The constructor gives each install a random numeric id under "iap_uid"
 * and restores the unlock when "iap_status" holds the code derived from that id by
 * deriveStatusCode. purchaseCompleted writes that same code once an accepted purchase of the
 * expected product arrives. Both payment callbacks first wait until the constructor has registered
 * this object as the payment listener.
 */
package app.game;

import app.game.com.nokia.payment.NPayListener;
import app.game.com.nokia.payment.NPayManager;
import app.game.com.nokia.payment.ProductData;
import app.game.com.nokia.payment.PurchaseData;
import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.PlatformUtils;
import app.game.com.renderedideas.platform.Utils;

import java.util.Random;

public class PurchaseManager extends ServiceBase implements NPayListener {
    private String expectedProductId = "success-1";
    private String[] otherProductIds = new String[0];
    private static NPayManager payManager = null;
    private boolean payManagerReady = false;

    public PurchaseManager() {
        try {
            // Reading or lowercasing the property can throw if it is absent; the empty catch lets
            // construction go on with the default product id.
            if (System.getProperty("com.nokia.mid.mnc").toLowerCase().indexOf("404") != -1
                    || System.getProperty("com.nokia.mid.mnc").toLowerCase().indexOf("405") != -1) {
                this.expectedProductId = "success-1";
            }
        } catch (Exception e) {
        }
        try {
            payManager = new NPayManager(GameMIDlet.instance);
            payManager.setNPayListener(this);
            // Set only after the listener is registered, so waitForPayManager releases callbacks
            // only once setup has succeeded.
            payManagerReady = true;
        } catch (Exception e) {
        }
        try {
            // First run only: a new id is created and the status is reset to "0", which the
            // comparison below then has to match to unlock.
            if (PlatformUtils.getPref("iap_uid") == null) {
                Random random = new Random(System.currentTimeMillis());
                // The first three values from the time-seeded generator are discarded; the fourth,
                // made non-negative, becomes the id.
                random.nextInt();
                random.nextInt();
                random.nextInt();
                int value = Math.abs(random.nextInt());
                StringBuffer buffer = new StringBuffer();
                buffer.append(value);
                buffer.append("");
                PlatformUtils.setPref("iap_uid", buffer.toString());
                PlatformUtils.setPref("iap_status", "0");
            }
            int key = Integer.parseInt(PlatformUtils.getPref("iap_uid"));
            long expected = deriveStatusCode(key);
            StringBuffer buffer2 = new StringBuffer();
            buffer2.append(expected);
            buffer2.append("");
            // Unlocks only when the stored status equals the code for this install's id; a missing
            // pref or a non-numeric id throws and leaves iap untouched.
            if (PlatformUtils.getPref("iap_status").equals(buffer2.toString())) {
                GameMIDlet.iap = true;
            }
        } catch (Exception e2) {
        }
    }

    private void waitForPayManager() {
        // Polls every 500 ms and returns only once payManagerReady is true.
        while (!this.payManagerReady) {
            Utils.sleep(500);
        }
    }

    public void purchaseCompleted(PurchaseData data) {
        waitForPayManager();
        try {
            // Only status 0 or 2 goes on; every other status returns without unlocking.
            if (data.getStatus() != 0) {
                if (data.getStatus() != 2) return;
            }
            if (!data.getProductId().equals(this.expectedProductId)) {
                for (int i = 0; i < this.otherProductIds.length; i++) {
                    data.getProductId().equals(this.otherProductIds[i]);
                }
                return;
            }
            GameMIDlet.iap = true;
            // Persists the derived code so the constructor restores the unlock on the next launch.
            long expected = deriveStatusCode(Integer.parseInt(PlatformUtils.getPref("iap_uid")));
            StringBuffer buffer = new StringBuffer();
            buffer.append(expected);
            buffer.append("");
            PlatformUtils.setPref("iap_status", buffer.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void productDataReceived(ProductData[] products) {
        waitForPayManager();
        if (products == null) {
            System.out.println("Product data is null");
            return;
        }
    }

    // Value stored under "iap_status" once the purchase has been unlocked.
    private static long deriveStatusCode(long seed) {
        // Integer arithmetic from left to right: for seed 9, 9/3=3, +500=503, -445=58, <<1=116,
        // /3=38, -776 gives -738.
        return (((((seed / 3) + 500) - 445) << 1) / 3) - 776;
    }
}
