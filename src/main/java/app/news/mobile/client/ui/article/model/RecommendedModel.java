package app.news.mobile.client.ui.article.model;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** The card that asks the reader to choose interests, by how many the reader has chosen. */
public class RecommendedModel implements ArticleModel {
    public final int viewType;
    public final State state;

    public RecommendedModel(int viewType, State state) {
        this.viewType = viewType;
        this.state = state;
    }

    @Override
    public long getItemId() {
        return state.hashCode();
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public String key() {
        return "recommended";
    }

    /** Declaration order matters: the card switches on the ordinal. */
    public enum State {
        NO_INTERESTS,
        FEW_INTERESTS,
        NO_RECOMMENDATIONS,
        ENOUGH_INTERESTS
    }
}
