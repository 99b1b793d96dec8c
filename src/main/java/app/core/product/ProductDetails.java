package app.core.product;

import app.core.ProductStatus;

/** What the store says of a newspaper: its price and, once known, its status. */
public final class ProductDetails {
    public final String price;
    public ProductStatus status;

    public ProductDetails(String price) {
        this.price = price;
    }
}
