/*
 * Checks how the purchase service sets and keeps GameMIDlet.iap: restart clears the flag and
 * rebuilds the service as at launch, so a true value afterwards must come from what the service
 * restored.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.game.com.nokia.payment.PurchaseData;
import app.game.com.renderedideas.platform.GameMIDlet;
import app.game.com.renderedideas.platform.PlatformParams;
import app.game.com.renderedideas.platform.PlatformUtils;

public class PurchaseTest extends GameHarness {
    /** The purchase service as the game starts it, on an unpaid game. */
    private static PurchaseManager restart() throws Exception {
        GameMIDlet.iap = false;
        return (PurchaseManager) ServiceBase.createPurchaseInstance();
    }

    private static PurchaseData purchase(String status, String productId) {
        return new PurchaseData(status, productId, 1, "", "");
    }

    @Test
    public void aCompletedPurchaseIsKeptAcrossStarts() throws Exception {
        startGame();
        assertFalse(GameMIDlet.iap);
        PlatformParams info = (PlatformParams) read(MainCanvas.class, "platformInfo");
        // The platform info must carry the tracker's client id as gaID.
        assertEquals(String.valueOf(GameMIDlet.tracker.session.getClientId()), info.get("gaID"));

        // Status "0" for product "success-1" is the one case these tests treat as paid.
        restart().purchaseCompleted(purchase("0", "success-1"));
        assertTrue(GameMIDlet.iap);
        restart();
        assertTrue(GameMIDlet.iap);
    }

    @Test
    public void otherProductsFailuresAndTamperingStayUnpaid() throws Exception {
        startGame();
        // A stored "iap_status" written directly must not make the game paid on the next start.
        PlatformUtils.setPref("iap_status", "1");
        PurchaseManager manager = restart();
        assertFalse(GameMIDlet.iap);
        manager.purchaseCompleted(purchase("0", "success-2"));
        // Neither another product nor a non-zero status counts as a purchase.
        manager.purchaseCompleted(purchase("1", "success-1"));
        assertFalse(GameMIDlet.iap);
        restart();
        assertFalse(GameMIDlet.iap);
    }
}
