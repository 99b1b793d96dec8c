package app.reader.client.core.reading.nativeflow.listeners;

import android.view.View;

import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowBlockListView;

import java.util.Date;

import app.article.models.SectionModel;
import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import app.reader.client.core.data.catalog.NewspaperCategory;
import app.reader.client.core.reading.nativeflow.items.FlowItemModel;
import app.reader.feed.ui.model.Comment;
import app.reader.opinion.OpinionEvent;

/** An article listener that also hears about a feed's section headers and the rest of a flow list. */
public interface ExtendedFlowListener extends ArticleListener {
    /** A tap on a section header's menu icon. */
    default void onSectionMenuClicked(SectionModel.Type type, View anchor) {
    }

    /** A tap on a section's "See all"; the ids and titles are null for a section of the whole feed. */
    default void onSeeAllClicked(SectionModel.Type type, View anchor, String sectionId, String title, String subtitle) {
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

    default void setLastArticleDisplayed(FlowBlockListView flowBlockListView, Article currentArticle) {
    }

    default void onInterestsUpdated(boolean onlyAddInterests) {
    }

    default void onArticleDismissed(Article article) {
    }

    default void onRefresh() {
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
