package app.reader.client.core.reading.nativeflow.listeners;

import android.view.View;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowBlockListView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.util.Date;
import java.util.List;

import app.article.models.SectionModel;
import app.article.pages.PageSetRequest;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.reader.client.core.data.catalog.NewspaperCategory;
import app.reader.client.core.reading.nativeflow.items.FlowItemModel;
import app.reader.feed.ui.model.Comment;
import app.reader.model.ArticleImage;
import app.reader.opinion.OpinionEvent;

/**
 * An article listener that also hears about a feed's section headers and the rest of a flow list.
 * Its own names of five article callbacks (NAMES.md 3.3) are reached from the article
 * listener's: a picture tap, the menu button, a section, a collection and a newspaper.
 */
public interface ExtendedFlowListener extends ArticleListener {
    /** A tap on a section header's menu icon. */
    default void onSectionMenuClicked(SectionModel.Type type, View anchor) {
    }

    /** A tap on a section's "See all"; the ids and titles are null for a section of the whole feed. */
    default void onSeeAllClicked(SectionModel.Type type, View anchor, String sectionId, String title, String subtitle) {
    }

    @Override
    default void onArticleClick(Article article, ArticleImage image) {
        onArticleImageClick(article, image);
    }

    @Override
    default void onArticleMenuClick(Article article, View anchor) {
        onArticleOptions(article, anchor);
    }

    @Override
    default void openHomeFeedSection(HomeFeedSection section) {
        onSectionSelected(section);
    }

    @Override
    default void onCollectionSelected(String profile, List<Collection> collections, Collection collection) {
        onProfileCollections(profile, collections, collection);
    }

    @Override
    default void openNewspaper(NewspaperInfo newspaper, boolean openOnReady) {
        onNewspaperSelected(newspaper, openOnReady);
    }

    default void onArticleImageClick(Article article, ArticleImage image) {
    }

    default void onArticleOptions(Article article, View anchor) {
    }

    default void onSectionSelected(HomeFeedSection section) {
    }

    default void onCategorySelected(NewspaperCategory category) {
    }

    default void onOpenLibrary() {
    }

    default void onOpinion(OpinionEvent opinion) {
    }

    default void onOpinionTrend(String opinionTrend) {
    }

    default void onSwipeRefresh() {
    }

    default void onScrollEnd() {
    }

    default void onCommentAdded(Article article, Comment comment) {
    }

    default void onNewspaperSelected(NewspaperInfo newspaperInfo, boolean openOnReady) {
    }

    default void setLastArticleDisplayed(FlowBlockListView flowBlockListView, Article currentArticle) {
    }

    default void onInterestsUpdated(boolean onlyAddInterests) {
    }

    default void onArticleDismissed(Article article) {
    }

    default void onProfileCollections(String profile, List<Collection> collections, Collection collection) {
    }

    default void onRefresh() {
    }

    default void onPageSetClick(PageSetRequest pageSet, View anchor) {
    }

    default void onGoToArticleDetails(Article article) {
    }

    default void onItemLongPress(FlowItemModel.Type type, View view) {
    }

    default void onItemTypeClick(FlowItemModel.Type type, View view, String cid, String title, Date latestIssueDate) {
    }

    default void onBackPressed() {
    }

    default void onCloseRequested() {
    }
}
