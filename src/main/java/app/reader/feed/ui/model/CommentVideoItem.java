package app.reader.feed.ui.model;

/** A video attached to a comment: its thumbnail picture and where it plays. */
public class CommentVideoItem extends CommentMedia {
    public final String url;

    public CommentVideoItem(String imageUrl, int width, int height, String url) {
        super(imageUrl, width, height);
        this.url = url;
    }
}
