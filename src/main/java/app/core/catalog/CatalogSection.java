package app.core.catalog;

/** A section of the catalog. */
public class CatalogSection {
}
