package app.comments.thread;

import android.content.DialogInterface;

import com.evsanor.pressreader.android.reading.simple.ArticleGallery;

/** Empties the gallery of a comment's pictures when its dialog closes, freeing its pages. */
public class GalleryDismissListener implements DialogInterface.OnDismissListener {
    private final ArticleGallery gallery;

    public GalleryDismissListener(CommentThreadAdapter.CommentHolder holder, ArticleGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        gallery.setAdapter(null);
    }
}
