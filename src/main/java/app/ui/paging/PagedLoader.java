package app.ui.paging;

import java.util.ArrayList;
import java.util.List;

import app.feed.data.ListObserver;
import io.reactivex.Completable;

/** A list loaded page by page until it holds all of its items; its observers hear of each page. */
public abstract class PagedLoader<T> {
    public final List<T> items = new ArrayList<>();
    /** How many items there are in all: as the last page said, or before the first as the caller expects. */
    public int total;
    final List<ListObserver<T>> observers = new ArrayList<>();
    private boolean loading;

    /** expected: how many items the caller knows of; observer: told of each page, or null. */
    public PagedLoader(int expected, ListObserver<T> observer) {
        total = expected;
        if (observer != null) {
            observers.add(observer);
        }
    }

    /** Requests the next page, whose items it adds to items, and sets total. */
    public abstract Completable loadMore();

    /** Loads the next page, unless one is on its way or every item is here. */
    public void next() {
        if (loading || items.size() >= total) {
            return;
        }
        loading = true;
        loadMore().subscribe(() -> {
            loading = false;
            for (ListObserver<T> observer : observers) {
                observer.onChanged(items);
            }
        }, error -> {
            loading = false;
            error.printStackTrace();
        });
    }
}
