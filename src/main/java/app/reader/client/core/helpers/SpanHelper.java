package app.reader.client.core.helpers;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.publications.view.SearchResultsAllStatusView;

import app.core.Resource;
import app.reader.mobile.common.reading.nativeflow.layout.adapter.ThreadAdapter;

/** The search list's column spans and its status line. */
public final class SpanHelper {
    private SpanHelper() {
    }

    /**
     * With several columns, a block of a flow adapter spans its share of them (the number of
     * columns its layout gave it); any other row, and every row in one column, spans them all.
     */
    public static GridLayoutManager.SpanSizeLookup createSpanSizeLookup(boolean multiColumn, RecyclerView.Adapter<?> adapter, int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return multiColumn && adapter instanceof ThreadAdapter
                        ? spanCount / ((ThreadAdapter) adapter).mData.get(position).getColumns() : spanCount;
            }
        };
    }

    /** While loading, the line shows the searching text; a failure its message and the retry button; a result hides it. */
    public static void showStatus(Resource<? extends Boolean> status, SearchResultsAllStatusView view, String searching) {
        view.setVisibility(status instanceof Resource.Success ? View.GONE : View.VISIBLE);
        view.getText().setText(status instanceof Resource.Error ? ((Resource.Error<?>) status).getMessage() : searching);
        view.getButton().setVisibility(status instanceof Resource.Error ? View.VISIBLE : View.GONE);
    }
}
