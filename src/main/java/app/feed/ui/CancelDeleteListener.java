package app.feed.ui;

import android.content.DialogInterface;

/** The confirmation's Cancel: nothing is deleted, and the article menu shows again. */
public final class CancelDeleteListener implements DialogInterface.OnClickListener {
    private final ArticleMenuDialog menu;

    public CancelDeleteListener(ArticleMenuDialog menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menu.show();
    }
}
