/*
 * Runs off the caller's thread to build ProductData for each requested id. It saves a copy of the
 * ids in a's shared array and looks up each id's price point, price and currency. It then sends
 * the array to productDataReceived while a's in-callback flag is raised.
 */
package app.game.com.nokia.payment.priv;

import app.game.com.nokia.payment.ProductData;

final class b implements Runnable {


    private final a b;
    private final String[] a_3;

    b(a owner, String[] productIds) {
        this.b = owner;
        this.a_3 = productIds;
    }

    public final void run() {
        if (a_3 == null) {
            return;
        }
        a.a_2(new String[a_3.length]);
        System.arraycopy(a_3, 0, a.a_4(), 0, a_3.length);
        ProductData[] productData = new ProductData[a_3.length];

        for (int i = 0; i < a_3.length; ++i) {
            String productId = a_3[i];
            String pricePoint = a.a(b, productId);
            String name = null;
            String priceStr = null;
            // Ids with no price point keep a null price and a null name.
            if (pricePoint != null) {
                priceStr = a.b(b, pricePoint);
                name = a.a(b);
            }
            productData[i] = new ProductData(productId, priceStr, name);
        } // end for

        a.a(b, true);
        a.a_5(b).productDataReceived(productData);
        a.a(b, false);

    } // end run()
}
