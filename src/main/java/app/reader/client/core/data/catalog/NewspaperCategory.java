package app.reader.client.core.data.catalog;

/** A category of the catalog's newspapers. */
public class NewspaperCategory {
    public final int id;

    public NewspaperCategory(int id) {
        this.id = id;
    }
}
