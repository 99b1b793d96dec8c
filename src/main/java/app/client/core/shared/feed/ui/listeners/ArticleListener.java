package app.client.core.shared.feed.ui.listeners;

import android.view.View;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.util.List;

import app.article.pages.PageSetRequest;
import app.news.mobile.client.data.article.Article;
import app.reader.feed.ui.model.Comment;
import app.reader.model.ArticleImage;

/**
 * What a feed reports back to its screen: taps on its articles and on their parts. Every callback
 * does nothing unless the screen implements it.
 */
public interface ArticleListener {
    default void onArticleClick(Article article) {
    }

    /** A tap on an article's picture. */
    default void onArticleClick(Article article, ArticleImage image) {
    }

    /** A tap on an article at the given view. */
    default void onArticleClick(Article article, View anchor) {
    }

    /** A tap on an article of a list that carries the server's click data. */
    default void onArticleClick(Article article, String clickData) {
    }

    /** Opens a section of the home feed. */
    default void openHomeFeedSection(HomeFeedSection section) {
    }

    /** A choice the reader made in a dialog the listener offered: the chosen value. */
    default void onFinished(String value) {
    }

    /** The reader asks to choose interests; addMore: to add to those already chosen. */
    default void onChooseInterests(boolean addMore) {
    }

    /** A tap on an article's menu button, the anchor of the menu. */
    default void onArticleMenuClick(Article article, View anchor) {
    }

    /** A tap on one of an article's comments, or with a null id on its comment count. */
    default void onCommentClick(Article article, String commentId) {
    }

    /** The user asked for something that needs a signed-in user while nobody is signed in. */
    default void onSignInRequired() {
    }

    /** A tap on "write a comment" under a comment of the article. */
    default void onWriteComment(Article article, Comment comment) {
    }

    /** A tap on an article's count of similar articles. */
    default void onSimilarArticlesClick(Article article) {
    }

    /** A tap on one of an article's tags. */
    default void onTagClick(String tag) {
    }

    /** A tap on the online source an article comes from. */
    default void onSourceClick(Article article) {
    }

    /** A tap on the newspaper issue an article appeared in. */
    default void onIssueClick(Article article) {
    }

    /** A user's channel is asked for, by the user's name: their profile is the one to show. */
    default void onProfileChanged(String profileName) {
    }

    /** One of a channel's collections was chosen: the channel's key, its collections and the one chosen. */
    default void onCollectionSelected(String profile, List<Collection> collections, Collection collection) {
    }

    /** Opens the newspaper's issue in the reader; openOnReady: as soon as it can be read. */
    default void openNewspaper(NewspaperInfo newspaper, boolean openOnReady) {
    }

    /** A tap on a page set's menu button: the pages to open and the anchor of the menu. */
    default void openPageSet(PageSetRequest request, View anchor) {
    }
}
