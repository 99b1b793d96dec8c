package app.core;

/** Whether a newspaper is free to read or sold. */
public enum ProductStatus {
    Free, ForSale
}
