package app.client.core.shared.feed.ui.models;

/** One item of a feed list: a row, a card, a header. Its view type picks the holder that shows it. */
public interface ArticleModel {
    long getItemId();

    int viewType();

    /** A key that stays the same across reloads, or null. */
    String key();
}
