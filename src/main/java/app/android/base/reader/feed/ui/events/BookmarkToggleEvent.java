package app.android.base.reader.feed.ui.events;

import app.news.mobile.client.data.article.Article;

/** Posted on the app's event bus when the signed-in user bookmarked an article or removed its bookmark. */
public final class BookmarkToggleEvent {
    public final Article article;
    public final boolean bookmarked;

    public BookmarkToggleEvent(Article article, boolean bookmarked) {
        this.article = article;
        this.bookmarked = bookmarked;
    }
}
