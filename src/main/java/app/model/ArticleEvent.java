package app.model;

/** What happens to an article as it is read. */
public final class ArticleEvent {
    /** The kind of rich media in an article that the reader plays. */
    public enum RichMediaType {
    }
}
