package listeners;

import android.view.View;

import app.client.core.shared.feed.ui.listeners.ArticleListener;

/**
 * The button of the card that asks for interests: index 0 chooses the first interests, index 1
 * adds more to those chosen.
 */
public class IndexedClickListener implements View.OnClickListener {
    private final int index;
    private final ArticleListener listener;

    public IndexedClickListener(int index, ArticleListener listener) {
        this.index = index;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onChooseInterests(index == 1);
    }
}
