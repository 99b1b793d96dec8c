/*
 * Passes a flow result to the search HTML view on the main thread.
 */
package app.reader;

import com.evsanor.pressreader.android.NewspaperView;

import app.android.base.reader.flow.FlowResult;
import app.news.mobile.client.util.common.AppContext;
import app.reader.search.results.ResultListener;

public class FlowResultPoster implements ResultListener {
    public final NewspaperView readerView;

    public FlowResultPoster(NewspaperView readerView) {
        this.readerView = readerView;
    }

    @Override
    public boolean dispatchResult(final FlowResult result) {
        if (readerView.searchHtmlView != null) {
            AppContext.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    readerView.searchHtmlView.showResult(result);
                    readerView.setToolbarVisible(true);
                }
            });
            return true;
        } else {
            return false;
        }
    }
}
