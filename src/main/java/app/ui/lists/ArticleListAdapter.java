/*
 * Keeps a growing list of article models that it fills from the data source page by page, starting
 * when it is attached to a RecyclerView and continuing as binding nears the end of the list. Pages
 * arrive on the main thread and are appended with a range insert. The loading and complete flags
 * keep at most one request in flight and stop requests after an empty page, and detaching cancels
 * the pending request.
 */
package app.ui.lists;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow;

import java.util.ArrayList;
import java.util.List;

import adapter.spec.AdapterLayoutSpec;
import app.android.base.reader.common.events.ContentAvailable;
import app.android.base.reader.common.events.OfflineEvent;
import app.android.base.reader.feed.ui.sources.FlowDataSource;
import app.article.preview.ArticleViewHolder;
import app.article.preview.BaseViewHolderFactory;
import app.client.mobile.reader.bus.EventBus;
import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.news.mobile.client.util.common.AppContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The list of a flow view: loads its data source page by page as the list scrolls to its end, and
 * shows each item in the holder its factory makes for the item's view type.
 */
public class ArticleListAdapter extends RecyclerView.Adapter<ArticleViewHolder<ArticleModel>> {
    public final FlowDataSource dataSource;
    private final BaseViewHolderFactory factory;
    public final NativeSmartFlow smartFlow;
    private final ArticleLayoutModes.ArticleListMode viewMode;
    private final ArticleListener listener;
    private final ArticlePreviewLayoutManager layoutProvider;
    private final boolean clickable;
    private final ItemClickListener itemClickListener;
    private final AdapterLayoutSpec layoutSpec;
    /**
     * Every page loaded so far, in page order; adapter positions are indexes into this list.
     */
    private final List<ArticleModel> items = new ArrayList<>();
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Index of the page to ask for next; it starts at 0 and advances only after a page arrives, so
     * a failed or cancelled request asks for the same page again.
     */
    private int nextPage;
    /**
     * True while a request is in flight; loadMore does nothing while it is set.
     */
    private boolean loading;
    /**
     * Set once a page comes back empty; from then on loadMore never requests again.
     */
    private boolean complete;

    /**
     * clickable: a tap on a whole item goes to itemClickListener (which may be null) as well as to
     * the item's own views.
     */
    public ArticleListAdapter(FlowDataSource dataSource, BaseViewHolderFactory factory, NativeSmartFlow smartFlow,
            ArticleLayoutModes.ArticleListMode viewMode, ArticleListener listener,
            ArticlePreviewLayoutManager layoutProvider, boolean clickable, ItemClickListener itemClickListener,
            AdapterLayoutSpec layoutSpec) {
        this.dataSource = dataSource;
        this.factory = factory;
        this.smartFlow = smartFlow;
        this.viewMode = viewMode;
        this.listener = listener;
        this.layoutProvider = layoutProvider;
        this.clickable = clickable;
        this.itemClickListener = itemClickListener;
        this.layoutSpec = layoutSpec;
    }

    public ArticleModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the model itself, so onCreateViewHolder hands it straight to
        // the factory.
        return items.get(position).viewType();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ArticleViewHolder<ArticleModel> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return (ArticleViewHolder<ArticleModel>) factory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder<ArticleModel> holder, int position) {
        holder.bind(dataSource.service, items.get(position), listener, layoutSpec, layoutProvider, viewMode);
        if (clickable && itemClickListener != null) {
            // The position is read at tap time rather than captured, because the holder may have
            // moved or been rebound since it was bound.
            holder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(v, this, holder.getBindingAdapterPosition()));
        }
        // Binding either of the last two items asks for the next page: with 20 items, binding
        // position 18 or 19 calls loadMore, and the loading flag turns repeated calls into no-ops.
        if (position >= items.size() - 2) {
            loadMore();
        }
    }

    @Override
    public void onViewRecycled(@NonNull ArticleViewHolder<ArticleModel> holder) {
        holder.recycle();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The first page is requested on attach, because with no items nothing is bound that could
        // trigger loading.
        loadMore();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Clearing drops a request in flight, so loading must be reset here or a later attach
        // could never load again; nextPage is kept, so that same page is asked for again.
        subscriptions.clear();
        loading = false;
    }

    /** Loads the next page, unless one is loading or the last page came back empty. */
    public void loadMore() {
        if (loading || complete) {
            return;
        }
        loading = true;
        subscriptions.add(dataSource.load(nextPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    loading = false;
                    // nextPage advances even for an empty page, but complete then blocks any
                    // further request.
                    nextPage++;
                    complete = page.isEmpty();
                    int start = items.size();
                    items.addAll(page);
                    // New items go after the old ones: with 20 items and a page of 10, positions
                    // 20 to 29 are inserted.
                    notifyItemRangeInserted(start, page.size());
                    // ContentAvailable is posted after every page, including an empty last one.
                    EventBus.instance.events.onNext(new ContentAvailable(dataSource));
                }, error -> {
                    // Resetting loading lets the next bind near the end retry the same page.
                    loading = false;
                    if (!AppContext.isConnected()) {
                        EventBus.instance.events.onNext(new OfflineEvent());
                    }
                    error.printStackTrace();
                }));
    }

    /** Told of a tap on a whole item of the list. */
    public interface ItemClickListener {
        void onItemClick(View view, ArticleListAdapter adapter, int position);
    }
}
