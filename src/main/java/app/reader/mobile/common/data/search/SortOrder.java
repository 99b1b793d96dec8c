package app.reader.mobile.common.data.search;

/** How search results are ordered. */
public enum SortOrder {
    Relevance, Date
}
