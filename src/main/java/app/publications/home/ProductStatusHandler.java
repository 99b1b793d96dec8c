/*
 * Stores a received product status on the presenter's product details, if there are any, and then
 * marks the product as loaded.
 */
package app.publications.home;

import app.core.ProductStatus;
import app.core.product.ProductDetails;

import io.reactivex.functions.Consumer;

public final class ProductStatusHandler implements Consumer<ProductStatus> {
    public final NewspaperPagePresenter presenter;

    public ProductStatusHandler(NewspaperPagePresenter newspaperPagePresenter) {
        this.presenter = newspaperPagePresenter;
    }

    @Override
    public final void accept(ProductStatus status) {
        ProductDetails details = this.presenter.productDetails;
        if (details != null) {
            details.status = status;
        }
        // Runs even when there are no details, so the loaded flag is always set; setValue needs
        // the main thread.
        this.presenter.productLoaded.setValue(Boolean.TRUE);
    }
}
