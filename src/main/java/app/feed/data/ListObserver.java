package app.feed.data;

import java.util.List;

/** Told when a list loaded page by page has new items. */
public interface ListObserver<T> {
    /** All the items loaded so far. */
    void onChanged(List<T> items);
}
