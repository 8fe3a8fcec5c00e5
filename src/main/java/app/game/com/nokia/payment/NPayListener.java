/*
 * Callbacks for received product data and for a completed purchase.
 */
package app.game.com.nokia.payment;

public interface NPayListener {
    void productDataReceived(ProductData[] productData);

    void purchaseCompleted(PurchaseData purchaseData);
}
