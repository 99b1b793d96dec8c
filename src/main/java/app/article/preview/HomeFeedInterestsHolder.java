/*
 * Binds the home feed's row of interests: the constructor finds the inner list once and gives it a
 * horizontal layout manager, and each bind stores the listener, sets the title and attaches a
 * fresh cell adapter fed from the row's SectionConfig. SectionConfig supplies the feed list with
 * the row's id, view type and key. SAME_INTEREST is shared by every row and drives the cell
 * adapter's diffing.
 */
package app.article.preview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;

import java.util.List;

import adapter.spec.AdapterLayoutSpec;
import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.core.interests.model.Interest;

/**
 * The home feed's row of interests: a title over a scrolling line of interest cells, shown by a
 * HomeFeedInterestAdapter; a tap on a cell goes to this row's listener.
 */
public class HomeFeedInterestsHolder extends ArticleViewHolder<HomeFeedInterestsHolder.SectionConfig> {
    /**
     * Cells are matched by interest id and redrawn only when equals reports a change; for example
     * two Interest objects with the same id that are not equal count as one item whose contents
     * changed.
     */
    private static final DiffUtil.ItemCallback<Interest> SAME_INTEREST = new DiffUtil.ItemCallback<Interest>() {
        @Override
        public boolean areItemsTheSame(@NonNull Interest oldItem, @NonNull Interest newItem) {
            // Both ids must be non-null, or this throws.
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Interest oldItem, @NonNull Interest newItem) {
            return oldItem.equals(newItem);
        }
    };

    /**
     * Public and replaced on every bind, so code holding this holder reaches the current row's
     * listener.
     */
    public ArticleListener listener;
    private final RecyclerView interests;

    public HomeFeedInterestsHolder(View itemView) {
        super(itemView);
        interests = itemView.findViewById(R.id.homefeed_interests);
        // Set once per holder, not per bind: horizontal and not reversed, so cells run left to
        // right.
        interests.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void bind(Service service, SectionConfig config, ArticleListener listener, AdapterLayoutSpec layoutSpec,
            ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleLayoutModes.ArticleListMode mode) {
        // Stored before the adapter is built, because the adapter receives this holder.
        this.listener = listener;
        ((TextView) itemView.findViewById(R.id.homefeed_interests_title)).setText(config.title);
        // A new adapter on each bind, so the list is never diffed against the previous row's
        // interests.
        HomeFeedInterestAdapter cells = new HomeFeedInterestAdapter(this, SAME_INTEREST, config, interests);
        interests.setAdapter(cells);
        cells.submitList(config.interests);
    }

    /** A row of interests: its title and its cells. */
    public static class SectionConfig implements ArticleModel {
        /**
         * Used for the item id and the key, so it must not be null.
         */
        public final String id;
        public final int viewType;
        public final String title;
        public final List<Interest> interests;

        public SectionConfig(String id, int viewType, String title, List<Interest> interests) {
            this.id = id;
            this.viewType = viewType;
            this.title = title;
            this.interests = interests;
        }

        @Override
        public long getItemId() {
            // The id's String hashCode widened to long; two different ids can give the same item
            // id.
            return id.hashCode();
        }

        @Override
        public int viewType() {
            return viewType;
        }

        @Override
        public String key() {
            // The key is the raw id, unlike the hashed item id.
            return id;
        }
    }
}
