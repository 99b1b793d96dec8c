package com.evsanor.pressreader.android.reading.nativeflow;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.comments.RawCommentsThreadView;
import com.evsanor.pressreader.android.reading.nativeflow.flows.BookmarksView;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.android.base.reader.feed.ui.sources.HomeFeedDataSource;
import app.article.dialog.DialogHost;
import app.article.dialog.SelectionDialog;
import app.article.models.SectionModel;
import app.article.pages.PageSetRequest;
import app.article.preview.DismissingCallback;
import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager;
import app.comments.thread.ReplyClickListener;
import app.feed.ui.ArticleCommentsPresenter;
import app.feed.ui.ArticleMenuDialog;
import app.client.mobile.reader.bus.EventBus;
import app.core.events.OnboardingCompletedEvent;
import app.issue.open.IssueOpener;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.HostContext;
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener;
import app.reader.feed.ui.model.Comment;
import app.reader.model.ArticleImage;
import app.reader.opinion.OpinionEvent;
import app.reader.page.ReaderPage;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The native flow's presenter: acts on what its flow lists report, in the host activity. */
public class NativeFlowPresenter implements ExtendedFlowListener {
    public static final String ARTICLE_ID = "article_id";
    public static final String ARTICLE_TITLE = "article_title";
    public static final String ARTICLE_SOURCE = "article_source";
    public static final String ARTICLE_TEXT = "article_text";
    public static final String SECTION_ID = "section_id";
    public static final String SECTION_TITLE = "section_title";

    private final HostContext host;
    private final DialogHost dialogHost = new DialogHost();
    /** The sections the open selection dialog offers. */
    private List<HomeFeedSection> choices = new ArrayList<>();
    /** The open selection dialog offers interests. */
    private boolean choosingInterests;

    public NativeFlowPresenter(HostContext host) {
        this.host = host;
    }

    @Override
    public void onArticleClick(Article article) {
        openArticle(article);
    }

    @Override
    public void onArticleClick(Article article, ArticleImage image) {
        openArticle(article);
    }

    @Override
    public void onArticleClick(Article article, View anchor) {
        openArticle(article);
    }

    @Override
    public void onArticleClick(Article article, String clickData) {
        openArticle(article);
    }

    /** Shows the article's page on top of the current one, and tells analytics. */
    private void openArticle(Article article) {
        ServiceLocator.getInstance().analytics.trackArticleTextScreen(host, article);
        Bundle arguments = new Bundle();
        arguments.putString(ARTICLE_ID, article.getId());
        arguments.putString(ARTICLE_TITLE, article.getTitle().text);
        arguments.putString(ARTICLE_SOURCE, article.source != null ? article.source.getName() : null);
        arguments.putString(ARTICLE_TEXT, article.getSummary());
        host.show(ServiceLocator.getInstance().getScreenFactory().createDetailsScreen(arguments));
    }

    /** Shows the section's feed on top of the current page. */
    @Override
    public void openHomeFeedSection(HomeFeedSection section) {
        Bundle arguments = new Bundle();
        arguments.putString(SECTION_ID, section.id);
        arguments.putString(SECTION_TITLE, section.title);
        host.show(ServiceLocator.getInstance().getScreenFactory().createFeedScreen(arguments));
    }

    /** "See all" of a section opens its feed; without a section id, the whole feed's. */
    @Override
    public void onSeeAllClicked(SectionModel.Type type, View anchor, String sectionId, String title, String subtitle) {
        openHomeFeedSection(new HomeFeedSection(sectionId != null ? sectionId : HomeFeedSection.DEFAULT_ID,
                title, subtitle, 0, null));
    }

    /** The section menu offers the feed's sections. */
    @Override
    public void onSectionMenuClicked(SectionModel.Type type, View anchor) {
        chooseSection(R.string.choose_section, false);
    }

    /** Interests are the topics among the sections. */
    @Override
    public void onChooseInterests(boolean addMore) {
        chooseSection(R.string.interests, true);
    }

    /**
     * The section picked in the selection dialog opens. Interests chosen complete the onboarding:
     * the home feed may then show its banner.
     */
    @Override
    public void onFinished(String sectionId) {
        if (choosingInterests) {
            ServiceLocator.getInstance().getUserSettings().sharedPreferences.edit()
                    .putBoolean(OnboardingCompletedEvent.BANNER_FLAG, true).apply();
            EventBus.instance.events.onNext(new OnboardingCompletedEvent());
        }
        for (HomeFeedSection section : choices) {
            if (section.id.equals(sectionId)) {
                openHomeFeedSection(section);
            }
        }
    }

    private void chooseSection(int titleRes, boolean topicsOnly) {
        choosingInterests = topicsOnly;
        new HomeFeedDataSource(ServiceLocator.getInstance().getServiceManager().getCurrentService(), null)
                .loadSections()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sections -> {
                    choices = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (HomeFeedSection section : sections) {
                        if (!topicsOnly || section.type == HomeFeedSection.TOPIC) {
                            choices.add(section);
                            ids.add(section.id);
                            titles.add(section.title);
                        }
                    }
                    dialogHost.dialog = SelectionDialog.show(host, host.getString(titleRes), ids, titles,
                            new DismissingCallback(dialogHost, this));
                }, Throwable::printStackTrace);
    }

    /** Feed screen arguments: the feed of a tag, of a source, or of the articles similar to one. */
    public static final String FEED_TAG = "feed_tag";
    public static final String FEED_SOURCE = "feed_source";
    public static final String FEED_SIMILAR_TO = "feed_similar_to";
    /** Feed screen argument: the user whose channel it is. */
    public static final String FEED_CHANNEL = "feed_channel";
    /** Feed screen argument: the opinion's id. */
    public static final String FEED_OPINION = "feed_opinion";
    /**
     * Issue screen arguments: the newspaper's id and title, its issue dates (yyyy-MM-dd) and the
     * names of the products on sale.
     */
    public static final String ISSUE_CID = "issue_cid";
    public static final String ISSUE_TITLE = "issue_title";
    public static final String ISSUE_DATES = "issue_dates";
    public static final String ISSUE_PRODUCTS = "issue_products";

    /** Shows the article's menu: open it (or the subscriptions reading it needs), share it, copy its text, delete the post. */
    @Override
    public void onArticleMenuClick(Article article, View anchor) {
        new ArticleMenuDialog(host, article, () -> openArticle(article)).show();
    }

    /** Opens the article's comments; at the comment, in the whole thread, when one is given. */
    @Override
    public void onCommentClick(Article article, String commentId) {
        showComments(article, commentId);
    }

    @Override
    public void onSignInRequired() {
        host.show(ServiceLocator.getInstance().getScreenFactory().createLoginScreen(null));
    }

    /** Opens the article's comments to write one: a reply to the comment, when one is given. */
    @Override
    public void onWriteComment(Article article, Comment comment) {
        ArticleDetailsView page = showComments(article, null);
        ((ArticleCommentsPresenter) page.threadView.listener).onCommentAction(comment,
                comment != null ? ReplyClickListener.MESSAGE_REPLY : RawCommentsThreadView.NEW_COMMENT);
    }

    /** Shows the article's comments page on top of the current one, and tells analytics. */
    private ArticleDetailsView showComments(Article article, String commentId) {
        ServiceLocator.getInstance().analytics.trackCommentsScreen(host, article);
        ArticleDetailsView page = new ArticleDetailsView(host, article, this);
        host.show(new ReaderPage(null) {
            @Override
            public View createView(Context context) {
                return page;
            }
        });
        page.threadView.load(article, commentId);
        return page;
    }

    @Override
    public void onSimilarArticlesClick(Article article) {
        showFeed(FEED_SIMILAR_TO, article.getId(), host.getString(R.string.feed_similar_title));
    }

    @Override
    public void onTagClick(String tag) {
        showFeed(FEED_TAG, tag, tag);
    }

    @Override
    public void onSourceClick(Article article) {
        showFeed(FEED_SOURCE, article.source.getName(), article.source.getName());
    }

    /** Opens the issue in the reader. */
    @Override
    public void onIssueClick(Article article) {
        openIssue(article.issue.getCid(), article.issue.getDate(), null);
    }

    /** Shows the user's channel: the feed headed by the channel's card. */
    @Override
    public void onProfileChanged(String profileName) {
        showFeed(FEED_CHANNEL, profileName, profileName);
    }

    /** Shows the opinion: the feed headed by its card. */
    @Override
    public void onOpinion(OpinionEvent opinion) {
        showFeed(FEED_OPINION, String.valueOf(opinion.id), opinion.title);
    }

    /** Shows the bookmarks screen of the user's collection (its search icon opens the search screen), and tells analytics. */
    @Override
    public void onCollectionSelected(String profile, List<Collection> collections, Collection collection) {
        ServiceLocator.getInstance().analytics.trackBookmarksScreen(host, collection);
        Service service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        host.show(new ReaderPage(null) {
            @Override
            public View createView(Context context) {
                NativeSmartFlow flow = new NativeSmartFlow(context, ArticleLayoutModes.ArticleListMode.Bookmarks);
                BookmarksView bookmarks = new BookmarksView(flow, NativeFlowPresenter.this, null, new ArticlePreviewLayoutManager(context, 0, 1));
                bookmarks.showCollection(service, "bookmarks=" + Uri.encode(profile), collections, collection);
                bookmarks.searchView.setOnClickListener(v -> host.show(ServiceLocator.getInstance().getScreenFactory().createSearchScreen(null)));
                flow.addView(bookmarks);
                return flow;
            }
        });
    }

    /** Opens the newspaper's issue in the reader, at the info's page. */
    @Override
    public void openNewspaper(NewspaperInfo info, boolean openOnReady) {
        openIssue(info.newspaperId, info.issueDate, info);
    }

    /** Opens the newspaper's issue of the date in the reader; at the info's page when there is one. */
    private void openIssue(String cid, Date date, NewspaperInfo info) {
        IssueOpener opener = ServiceLocator.getInstance().issueOpener(host);
        opener.issueName = cid;
        opener.issueDate = date;
        opener.newspaperInfo = info;
        opener.service = ServiceLocator.getInstance().getServiceManager().getCurrentService();
        opener.openIssue();
    }

    /** The page set's menu: open its pages in the reader. */
    @Override
    public void openPageSet(PageSetRequest request, View anchor) {
        SelectionDialog.show(host, host.getString(R.string.page_set_menu_title, request.pageSet.ownerName),
                Collections.singletonList("open"), Collections.singletonList(host.getString(R.string.page_set_open)),
                choice -> openNewspaper(request.pageSet.pages.get(0).newspaperInfo(), true));
    }

    /** Shows the feed screen, under the title, of the articles that have the value under the key. */
    private void showFeed(String key, String value, String title) {
        Bundle arguments = new Bundle();
        arguments.putString(key, value);
        arguments.putString(SECTION_TITLE, title);
        host.show(ServiceLocator.getInstance().getScreenFactory().createFeedScreen(arguments));
    }
}
