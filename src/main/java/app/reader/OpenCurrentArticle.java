/*
 * Moves from an article page into the smart flow, showing the same article there with its cover
 * image and post translation.
 */
package app.reader;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;
import com.evsanor.pressreader.android.reading.nativeflow.articlesview.ArticlesView;

import app.reader.pages.ArticlesPage;
import app.reader.pages.ReaderPage;

public final class OpenCurrentArticle implements Runnable {
    public final NewspaperView newspaperView;

    public OpenCurrentArticle(NewspaperView newspaperView) {
        this.newspaperView = newspaperView;
    }

    @Override
    public final void run() {
        ReaderPage currentPage = newspaperView.getCurrentPage();
        // Acts only when the current page is an ArticlesPage and the smart flow is a
        // NativeSmartFlow; in any other case it does nothing.
        if ((currentPage instanceof ArticlesPage) && (newspaperView.smartFlowView instanceof NativeSmartFlow)) {
            newspaperView.screenController.showSmartFlow();
            ArticlesView articlesView = ((ArticlesPage) currentPage).articlesView;
            ((NativeSmartFlow) newspaperView.smartFlowView).showArticle(articlesView.getCurrentArticle(), articlesView.getCurrentArticle().coverImage, articlesView.getPostTranslation());
        }
    }
}
