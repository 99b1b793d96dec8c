package app.reader.pages;

import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView;

/** A page that holds articles, with the view of the articles at the page's current one. */
public class ArticlesPage extends ReaderPage {
    public final ArticlesView articlesView;

    public ArticlesPage(int index, ArticlesView articlesView) {
        super(index);
        this.articlesView = articlesView;
    }
}
