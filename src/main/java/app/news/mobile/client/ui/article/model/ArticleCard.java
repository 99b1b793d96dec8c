package app.news.mobile.client.ui.article.model;

import app.client.core.shared.feed.ui.models.ArticleModel;
import app.news.mobile.client.data.article.Article;

/** One article as a feed shows it, with the options of the slot or card it fills. */
public class ArticleCard implements ArticleModel {
    public final Article article;
    public final int viewType;
    public final SizeConfig sizeConfig;

    public ArticleCard(Article article, int viewType, SizeConfig sizeConfig) {
        this.article = article;
        this.viewType = viewType;
        this.sizeConfig = sizeConfig;
    }

    @Override
    public long getItemId() {
        return article.getId().hashCode();
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public String key() {
        return article.getId();
    }

    /** What a preview shows of its article: the image and the snippet can each be left out. */
    public static class SizeConfig {
        public final boolean showImage;
        public final boolean showSnippet;

        public SizeConfig(boolean showImage, boolean showSnippet) {
            this.showImage = showImage;
            this.showSnippet = showSnippet;
        }
    }
}
