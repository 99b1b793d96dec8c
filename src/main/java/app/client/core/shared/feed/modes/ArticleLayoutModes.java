package app.client.core.shared.feed.modes;

/** How a feed lays out its articles. */
public final class ArticleLayoutModes {
    private ArticleLayoutModes() {
    }

    /** Which list a feed shows. */
    public enum ArticleListMode {
        TopNews,
        SmartFlow,
        Search,
        Bookmarks
    }
}
