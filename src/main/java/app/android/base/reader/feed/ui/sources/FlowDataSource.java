package app.android.base.reader.feed.ui.sources;

import com.evsanor.pressreader.android.core.Service;

import java.util.List;

import app.client.core.shared.feed.ui.models.ArticleModel;
import io.reactivex.Single;

/** Where a flow list gets its items from, page by page, from one service. */
public abstract class FlowDataSource {
    public final Service service;

    protected FlowDataSource(Service service) {
        this.service = service;
    }

    /** The items of one page, 0 being the first; an empty page ends the list. */
    public abstract Single<List<ArticleModel>> load(int page);
}
