/*
 * Maps each feed row kind to a view type, a row layout and the holder that fills it, all kept in
 * one static table. The server's layout name goes through viewTypeOf to an int view type, and the
 * adapter hands that type back to createViewHolder, which inflates the row's layout and wraps it
 * in a new holder. Both lookups scan the same table in order, so a name and the type it yields
 * always lead back to the same Row.
 */
package app.article.preview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.hawgsillustrated.android.R;

import app.articles.preview.holders.FiveArticleGridHolder;
import app.articles.preview.holders.FourArticleGridHolder;
import app.articles.preview.holders.ImagePreviewHolder;
import app.articles.preview.holders.OneArticleGridHolder;
import app.articles.preview.holders.SinglePreviewHolder;
import app.articles.preview.holders.SixArticleGridHolder;
import app.articles.preview.holders.SplitLeftHolder;
import app.articles.preview.holders.SplitRightHolder;
import app.articles.preview.holders.ThreeArticleAltHolder;
import app.articles.preview.holders.ThreeArticleBadgeHolder;
import app.articles.preview.holders.ThreeArticleBasicHolder;
import app.articles.preview.holders.ThreeArticleHolder;
import app.articles.preview.holders.ThreeArticleLeadHolder;
import app.articles.preview.holders.TripleArticleHolder;
import app.articles.preview.holders.TwoArticleLeadHolder;
import app.articles.preview.holders.TwoArticleMixedHolder;
import app.homefeed.articlegrid.ArticleGrid3ViewHolder;
import app.homefeed.articlegrid.ArticleGrid4AltViewHolder;
import app.homefeed.articlegrid.ArticleGrid4BoldViewHolder;
import app.homefeed.articlegrid.ArticleGrid4MixedViewHolder;
import app.homefeed.articlegrid.ArticleGrid4ViewHolder;
import app.homefeed.articlegrid.ArticleGrid5ViewHolder;
import app.homefeed.articlegrid.ArticleGrid6ViewHolder;
import app.homefeed.articlegrid.ArticleGrid8ViewHolder;
import app.homefeed.articlegrid.FourArticlesLoopHolder;
import app.homefeed.articlegrid.LeadArticleSize9AltHolder;
import app.homefeed.articlegrid.LeadArticleSize9Holder;
import app.homefeed.articlegrid.LeadArticleSize9ReplicaHolder;
import app.homefeed.articlegrid.ThreeArticlesHolder;
import app.homefeed.articlegrid.ThreeArticlesPlainHolder;
import app.homefeed.articlegrid.ThreeArticlesSize11Holder;
import app.homefeed.articlegrid.ThreeArticlesSize12And14Holder;
import app.ui.articles.layout.grid.DoubleAltHolder;
import app.ui.articles.layout.grid.DoubleHolder;
import app.ui.articles.layout.grid.DoubleLeadHolder;
import app.ui.articles.layout.grid.QuadHolder;
import app.ui.articles.layout.grid.QuadLeadHolder;
import app.ui.articles.layout.grid.QuadLeadTripleHolder;
import app.ui.articles.layout.grid.SingleAltHolder;
import app.ui.articles.layout.grid.SingleArticleHolder;
import app.ui.articles.layout.grid.TripleHolder;
import app.ui.articles.layout.grid.TripleLeadHolder;
import app.ui.articles.layout.grid.TripleRowHolder;

import java.util.function.Function;

/**
 * Creates the holder of each feed row kind with its row layout. A row kind has one view type;
 * rows with the same number of slots share a layout. Types 0 to 16 are headers and other rows of
 * their own, 2 and 101 to 106 the single-article kinds, the grid rows start at 201.
 */
public class BaseViewHolderFactory {
    /**
     * Order matters only where keys repeat, since both lookups stop at the first match and a later
     * row with the same name or view type would never be reached. Many kinds share a layout and
     * differ only in the holder that fills it; every three-slot grid kind, for example, inflates
     * article_row_3. A new kind needs an unused view type, a layout and a factory that takes the
     * inflated View.
     */
    private static final Row[] ROWS = {
            new Row("Opinion", OpinionViewHolder.VIEW_TYPE, R.layout.opinion_card, OpinionViewHolder::new),
            new Row("SectionHeader", 1, R.layout.section_header, SectionHeaderHolder::new),
            new Row("FeedHeader", 3, R.layout.section_header, FeedHeaderHolder::new),
            new Row("HeaderText", 4, R.layout.section_header, HeaderTextHolder::new),
            new Row("SectionTitle", 5, R.layout.section_title, SectionTitleHolder::new),
            new Row("Placeholder", 6, R.layout.placeholder_row, PlaceholderHolder::new),
            new Row("StyledTitle", 7, R.layout.styled_title, StyledTitleHolder::create),
            new Row("Recommended", 9, R.layout.newsfeed_recommended_card, RecommendedCardHolder::new),
            new Row("EmptyText", 10, R.layout.text_row, EmptyTextHolder::new),
            new Row("SimpleText", 11, R.layout.text_row, SimpleTextHolder::new),
            new Row("Empty", 12, R.layout.empty_row, EmptyHolder::new),
            new Row("ShowMore", 13, R.layout.show_more_row, ShowMoreViewHolder::new),
            new Row("Interests", 14, R.layout.article_homefeed_interests, HomeFeedInterestsHolder::new),
            new Row("Channel", 15, R.layout.channel_card, ChannelViewHolder::new),
            new Row("SavedPageSet", 8, R.layout.article_flow_bookmarks_page_set_item_view, PageSetHolder::new),
            new Row("SharedPageSet", 16, R.layout.shared_page_set_card, IssueCardHolder::new),
            new Row("DoubleAlt", 201, R.layout.article_row_2, DoubleAltHolder::new),
            new Row("Double", 202, R.layout.article_row_2, DoubleHolder::new),
            new Row("DoubleLead", 203, R.layout.article_row_2, DoubleLeadHolder::new),
            new Row("Quad", 204, R.layout.article_row_4, QuadHolder::new),
            new Row("QuadLead", 205, R.layout.article_row_4, QuadLeadHolder::new),
            new Row("QuadLeadTriple", 206, R.layout.article_row_3, QuadLeadTripleHolder::new),
            new Row("SingleAlt", 207, R.layout.article_row_1, SingleAltHolder::new),
            new Row("SingleArticle", 208, R.layout.article_row_1, SingleArticleHolder::new),
            new Row("Triple", 209, R.layout.article_row_3, TripleHolder::new),
            new Row("TripleLead", 210, R.layout.article_row_3, TripleLeadHolder::new),
            new Row("TripleRow", 211, R.layout.article_row_2, TripleRowHolder::new),
            new Row("FiveArticleGrid", 212, R.layout.article_row_5, FiveArticleGridHolder::new),
            new Row("FourArticleGrid", 213, R.layout.article_row_4, FourArticleGridHolder::new),
            new Row("ImagePreview", 104, R.layout.article_native_bookmarks_one_image_item_view, ImagePreviewHolder::new),
            new Row("OneArticleGrid", 214, R.layout.article_row_1, OneArticleGridHolder::new),
            new Row("SinglePreview", 101, R.layout.article_native_bookmarks_item_view, SinglePreviewHolder::new),
            new Row("SixArticleGrid", 215, R.layout.article_row_6, SixArticleGridHolder::new),
            new Row("SplitLeft", 216, R.layout.article_row_2, SplitLeftHolder::new),
            new Row("SplitRight", 217, R.layout.article_row_2, SplitRightHolder::new),
            new Row("ThreeArticleAlt", 218, R.layout.article_row_3, ThreeArticleAltHolder::new),
            new Row("ThreeArticleBadge", 219, R.layout.article_row_3, ThreeArticleBadgeHolder::new),
            new Row("ThreeArticleBasic", 220, R.layout.article_row_3, ThreeArticleBasicHolder::new),
            new Row("ThreeArticle", 221, R.layout.article_row_3, ThreeArticleHolder::new),
            new Row("ThreeArticleLead", 222, R.layout.article_row_3, ThreeArticleLeadHolder::new),
            new Row("TripleArticle", 223, R.layout.article_row_3, TripleArticleHolder::new),
            new Row("TwoArticleLead", 224, R.layout.article_row_2, TwoArticleLeadHolder::new),
            new Row("TwoArticleMixed", 225, R.layout.article_row_2, TwoArticleMixedHolder::new),
            new Row("ArticleGrid3", 226, R.layout.article_row_3, ArticleGrid3ViewHolder::new),
            new Row("ArticleGrid4Alt", 227, R.layout.article_row_4, ArticleGrid4AltViewHolder::new),
            new Row("ArticleGrid4Bold", 228, R.layout.article_row_4, ArticleGrid4BoldViewHolder::new),
            new Row("ArticleGrid4Mixed", 229, R.layout.article_row_4, ArticleGrid4MixedViewHolder::new),
            new Row("ArticleGrid4", 230, R.layout.article_row_4, ArticleGrid4ViewHolder::new),
            new Row("ArticleGrid5", 231, R.layout.article_row_5, ArticleGrid5ViewHolder::new),
            new Row("ArticleGrid6", 232, R.layout.article_row_6, ArticleGrid6ViewHolder::new),
            new Row("ArticleGrid8", 233, R.layout.article_row_8, ArticleGrid8ViewHolder::new),
            new Row("FourArticlesLoop", 234, R.layout.article_row_4, FourArticlesLoopHolder::new),
            new Row("LeadArticleSize9Alt", 235, R.layout.article_row_3, LeadArticleSize9AltHolder::new),
            new Row("LeadArticleSize9", 236, R.layout.article_row_3, LeadArticleSize9Holder::new),
            new Row("LeadArticleSize9Replica", 237, R.layout.article_row_3, LeadArticleSize9ReplicaHolder::new),
            new Row("ThreeArticles", 238, R.layout.article_row_3, ThreeArticlesHolder::new),
            new Row("ThreeArticlesPlain", 239, R.layout.article_row_3, ThreeArticlesPlainHolder::new),
            new Row("ThreeArticlesSize11", 240, R.layout.article_row_3, ThreeArticlesSize11Holder::new),
            new Row("ThreeArticlesSize12And14", 241, R.layout.article_row_3, ThreeArticlesSize12And14Holder::new),
            new Row("Card", 2, R.layout.article_card, DefaultViewHolder::new),
            new Row("TextOnlyCard", 102, R.layout.article_card_text, TextOnlyHolder::new),
            new Row("ImageTextCard", 103, R.layout.article_card_side, ImageTextHolder::new),
            new Row("Card3", 105, R.layout.article_card_side, SideImageCardHolder::create),
            new Row("SimilarCard", 106, R.layout.article_card_side, SimilarArticleCardHolder::new),
    };

    /** The view type of the row kind the server names, or -1 for a kind this app does not know. */
    public static int viewTypeOf(String layout) {
        // Each call scans the table from its first row, so the cost grows with the number of
        // kinds.
        for (Row row : ROWS) {
            // The match is exact and case-sensitive: "Quad" gives 204, while "quad" or "Quad "
            // gives -1. A null layout never matches, because equals on a non-null name returns
            // false for null, so it also ends at -1.
            if (row.name.equals(layout)) {
                return row.viewType;
            }
        }
        // -1 belongs to no row, so callers must check for it before asking for a holder; passed on
        // to createViewHolder it ends in the exception there.
        return -1;
    }

    /**
     * Builds the holder for a view type returned by viewTypeOf or set on a model. Example: 204
     * finds the Quad row, inflates article_row_4 and returns a QuadHolder wrapping that view.
     */
    public ArticleViewHolder<?> createViewHolder(ViewGroup parent, int viewType) {
        for (Row row : ROWS) {
            if (row.viewType == viewType) {
                // Inflates with the parent's context so its theme and resources apply.
                // attachToRoot is false because RecyclerView adds the item view to the parent
                // itself; the parent is still passed so the root's layout parameters are built for
                // it. Every call makes a fresh view and a fresh holder.
                return row.holder.apply(LayoutInflater.from(parent.getContext()).inflate(row.layout, parent, false));
            }
        }
        // Reached for any type no row has, -1 included; the message carries the type so the
        // unmatched value shows in the stack trace.
        throw new IllegalArgumentException("No holder for view type " + viewType);
    }

    /**
     * One table entry: the server's name for the kind, the adapter view type, the layout resource
     * to inflate and the factory that wraps the inflated view.
     */
    private static final class Row {
        final String name;
        /**
         * Each literal type in the table is distinct; Opinion's comes from
         * OpinionViewHolder.VIEW_TYPE and has to stay clear of them, or the earlier row would
         * shadow the later one in createViewHolder.
         */
        final int viewType;
        final int layout;
        /**
         * Takes the freshly inflated root view and returns its holder; both constructor references
         * and static create methods fit, as long as they accept that View.
         */
        final Function<View, ArticleViewHolder<?>> holder;

        Row(String name, int viewType, int layout, Function<View, ArticleViewHolder<?>> holder) {
            this.name = name;
            this.viewType = viewType;
            this.layout = layout;
            this.holder = holder;
        }
    }
}
