package app.client.core.shared.feed.modes;

/** How a feed lays out its articles. */
public final class ArticleLayoutModes {
    /** A card's layout mode (ArticleCard.layoutMode) as a cell of a grid. */
    public static final int Grid = 1;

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
