package app.client.core.shared.feed.ui.models;

import java.util.List;

import app.news.mobile.client.ui.article.model.ArticleCard;

/** A feed row of several articles, shown side by side in the slots of one row layout. */
public class ArticleListModel implements ArticleModel {
    public final String id;
    public final int viewType;
    public final List<ArticleCard> articles;

    public ArticleListModel(String id, int viewType, List<ArticleCard> articles) {
        this.id = id;
        this.viewType = viewType;
        this.articles = articles;
    }

    @Override
    public long getItemId() {
        return id.hashCode();
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public String key() {
        return id;
    }
}
