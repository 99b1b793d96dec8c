package app.reader.feed.ui.model;

/** A picture attached to a comment, with its size in pixels. */
public class CommentMedia {
    public final String imageUrl;
    public final int width;
    public final int height;

    public CommentMedia(String imageUrl, int width, int height) {
        this.imageUrl = imageUrl;
        this.width = width;
        this.height = height;
    }
}
