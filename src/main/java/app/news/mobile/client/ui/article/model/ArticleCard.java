package app.news.mobile.client.ui.article.model;

import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import app.client.core.shared.feed.ui.models.ArticleModel;
import app.feed.ui.social.SocialData;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.util.common.AppContext;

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

    /** The card's width in pixels: the screen's width unless its list sets another. */
    public int width = AppContext.screenWidth;
    /** How the card shows its parts; null shows them the default way. */
    public Flags flags;
    /** What the user's network did with the article (commented, bookmarked, bumped); null for none. */
    public SocialData socialData;
    /** The feed section the card is shown in; null outside a sectioned feed. */
    public HomeFeedSection section;
    /** Whether the card's social header starts visible. */
    public boolean showSocialInfo;
    /** How the list lays the card out, one of the ArticleLayoutModes constants. */
    public int layoutMode;

    /** Switches of a card's parts; all off by default. */
    public static class Flags {
        public boolean hideCommentsCaption;
        public boolean hideSimilarCaption;
        /** The status line shows the byline instead of the issue. */
        public boolean showByline;
        public boolean hideStatus;
        public boolean hideDownloadedIcon;
        /** A side-image card shows its title and text at full length instead of compact. */
        public boolean expanded;
    }
}
