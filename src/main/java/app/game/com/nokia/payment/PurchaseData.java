package app.game.com.nokia.payment;

// What the payment application returned for a purchase: its status (0 bought,
// 2 restored, anything else failed) and the product id.
public class PurchaseData {
    private final String status;
    private final String productId;

    public PurchaseData(String status, String productId, int quantity, String label, String chapiParam) {
        this.status = status;
        this.productId = productId;
    }

    /**
     * A missing or non-numeric status gives -1, which counts as failed. For example, "0" gives 0
     * and "ok" gives -1.
     */
    public int getStatus() {
        try {
            return Integer.parseInt(this.status);
        } catch (NumberFormatException e) {
            // Integer.parseInt also throws this for null, so a null status lands here too.
            return -1;
        }
    }

    public String getProductId() {
        return this.productId;
    }
}
