package com.evsanor.pressreader.android.publications.model;

import java.util.List;

import app.client.core.shared.feed.ui.models.ArticleModel;

/** The articles a search found: those of the pages loaded so far, and whether more follow. */
public class ArticlesSearchResult {
    public final String query;
    public final List<ArticleModel> items;
    public final boolean hasMore;

    public ArticlesSearchResult(String query, List<ArticleModel> items, boolean hasMore) {
        this.query = query;
        this.items = items;
        this.hasMore = hasMore;
    }
}
