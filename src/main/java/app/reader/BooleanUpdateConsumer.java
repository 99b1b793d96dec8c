/*
 * Reacts to a Boolean update signal from the view observer. When it is true, it refreshes the
 * reader's display box and schedules a redraw. If the smart flow is showing, it also reopens the
 * loader's article there.
 */
package app.reader;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;

import app.reader.model.article.ArticleLoader;

import io.reactivex.functions.Consumer;

public final class BooleanUpdateConsumer implements Consumer {
    public final NewspaperView.ViewObserver viewObserver;
    public final ArticleLoader articleLoader;

    public BooleanUpdateConsumer(NewspaperView.ViewObserver viewObserver, ArticleLoader articleLoader) {
        this.viewObserver = viewObserver;
        this.articleLoader = articleLoader;
    }

    @Override
    public final void accept(Object obj) {
        // obj must be a non-null Boolean; a null fails here on unboxing, and false does nothing.
        Boolean updated = (Boolean) obj;
        if (updated) {
            NewspaperView readerView = viewObserver.readerView;
            if (readerView.issue != null) {
                BaseRenderView renderView = readerView.renderView;
                if (renderView != null) {
                    renderView.getDisplayBox().update();
                    readerView.renderView.postInvalidate();
                    if (readerView.smartFlowVisible) {
                        // The subscription goes into the view's disposables, so it is disposed
                        // along with the view instead of outliving it.
                        readerView.disposables.add(readerView.smartFlowView.openArticle(articleLoader.getArticleId()).subscribe());
                    }
                }
            }
        }
    }
}
