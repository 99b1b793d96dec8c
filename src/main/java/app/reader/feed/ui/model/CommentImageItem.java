package app.reader.feed.ui.model;

import app.reader.model.ArticleImage;

/** A comment's attachment shown as a picture, keeping the attachment it shows. */
public class CommentImageItem extends ArticleImage {
    public final CommentMedia media;

    public CommentImageItem(CommentMedia media) {
        super(media.imageUrl, media.width, media.height);
        this.media = media;
    }
}
