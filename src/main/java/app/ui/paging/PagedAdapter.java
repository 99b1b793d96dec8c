/*
 * Binds the items a paged loader holds, through the subclass's onBindItem and
 * onCreateItemViewHolder. It registers itself as one of the loader's observers so that each
 * arriving page redraws the list. Binding the last item calls the loader's next, which skips the
 * call while a page is loading or once all items are in.
 */
package app.ui.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.feed.data.ListObserver;

/** Shows a paged loader's items, and asks for the next page when its last item is shown. */
public abstract class PagedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListObserver<Object> {
    public final PagedLoader<Object> loader;

    @SuppressWarnings("unchecked")
    public PagedAdapter(PagedLoader<?> loader) {
        this.loader = (PagedLoader<Object>) loader;
        // Registering in the constructor means the adapter hears of every page the loader finishes
        // from then on.
        this.loader.observers.add(this);
    }

    public abstract void onBindItem(Object item, RecyclerView.ViewHolder viewHolder, int position);

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup group, int viewType);

    @Override
    public int getItemCount() {
        return loader.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindItem(loader.items.get(position), holder, position);
        if (position == loader.items.size() - 1) {
            loader.next();
        }
    }

    @Override
    public void onChanged(List<Object> items) {
        // Observers are handed only the whole list, so the adapter redraws everything instead of
        // inserting a range.
        notifyDataSetChanged();
    }
}
