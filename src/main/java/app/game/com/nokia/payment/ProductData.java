/*
 * Holds a product's id, price and currency as strings, each fixed when the object is built.
 */
package app.game.com.nokia.payment;

public class ProductData {
    private final String productId;
    private final String price;
    private final String currency;

    public ProductData(String productId, String price, String currency) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
    }
}
