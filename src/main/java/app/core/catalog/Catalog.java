package app.core.catalog;

import java.util.List;

/** The newspapers a service offers. */
public final class Catalog {
    /** The server is still updating the catalog. */
    public final boolean loading;
    public final List<NewspaperItem> newspapers;

    public Catalog(boolean loading, List<NewspaperItem> newspapers) {
        this.loading = loading;
        this.newspapers = newspapers;
    }
}
