/*
 * Fills the recommendations card with a title, description and button text chosen by the model's
 * state, and wires the button to an IndexedClickListener. States with ordinal 0 or 2 show the
 * empty texts with index 0, ordinal 1 shows the half-empty texts with index 1, and any other state
 * leaves the views untouched.
 */
package app.article.preview;

import android.view.View;
import android.widget.TextView;
import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import adapter.spec.AdapterLayoutSpec;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.client.core.shared.feed.ui.models.ArticleModel;
import app.news.mobile.client.ui.article.model.RecommendedModel;
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode;
import listeners.IndexedClickListener;

public final class RecommendedCardHolder extends ArticleViewHolder {
    public TextView buttonView;
    public TextView descriptionView;
    public TextView titleView;

    public RecommendedCardHolder(View view) {
        super(view);
        // bind checks each of these views for null before using it, so a layout may omit any of
        // them.
        this.titleView = view.findViewById(R.id.newsfeed_recommended_card_second_title);
        this.descriptionView = this.itemView.findViewById(R.id.newsfeed_recommended_card_second_text);
        this.buttonView = this.itemView.findViewById(R.id.newsfeed_recommended_card_button);
    }

    @Override
    public void bind(Service service, ArticleModel articleModel, ArticleListener articleListener, AdapterLayoutSpec adapterLayoutSpec, ArticlePreviewLayoutManager articlePreviewLayoutManager, ArticleListMode articleListMode) {
        RecommendedModel recommendedModel = (RecommendedModel) articleModel;
        // This switches on the ordinal, so reordering the state enum's constants changes which
        // texts appear.
        switch (recommendedModel.state.ordinal()) {
            case 0:
            case 2:
                if (titleView != null) {
                    titleView.setText(R.string.newsfeed_recommended_card_empty);
                }
                if (descriptionView != null) {
                    descriptionView.setText(R.string.newsfeed_recommended_card_empty_description);
                }
                if (buttonView != null) {
                    buttonView.setText(R.string.onboarding_choose_interests);
                }
                if (buttonView != null) {
                    // Index 0 marks the empty-state button and index 1 the half-empty one.
                    buttonView.setOnClickListener(new IndexedClickListener(0, articleListener));
                    return;
                }
                return;
            case 1:
                if (titleView != null) {
                    titleView.setText(R.string.newsfeed_recommended_card_halfempty);
                }
                if (descriptionView != null) {
                    descriptionView.setText(R.string.newsfeed_recommended_card_halfempty_description);
                }
                if (buttonView != null) {
                    buttonView.setText(R.string.newsfeed_recommended_card_halfempty_action);
                }
                if (buttonView != null) {
                    buttonView.setOnClickListener(new IndexedClickListener(1, articleListener));
                    return;
                }
                return;
            // Unlisted states return without touching the views, so they keep the texts and click
            // listener from an earlier bind.
            default:
                return;
        }
    }

    @Override
    public void recycle() {
    }
}
