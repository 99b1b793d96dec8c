package app.reader;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.reading.nativeflow.SimpleArticleView;

import app.news.mobile.client.data.article.Article;

/** What the reader's pop-up article view asks of the reader: to close it, or to show its article on the page. */
public class ArticleViewListener {
    public final NewspaperView readerView;
    private final AlertDialog dialog;

    public ArticleViewListener(NewspaperView readerView, SimpleArticleView articleView, AlertDialog dialog) {
        this.readerView = readerView;
        this.dialog = dialog;
        articleView.toolbar.setNavigationOnClickListener(view -> dialog.dismiss());
    }

    /** Closes the pop-up; the reader shows the article on its page, "processing" until the page shows. */
    public void showArticle(Article article) {
        dialog.dismiss();
        readerView.runOnUiThread(new ShowProgressRunnable(this));
        readerView.showOnPage(article);
    }
}
