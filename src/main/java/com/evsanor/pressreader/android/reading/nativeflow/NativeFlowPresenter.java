package com.evsanor.pressreader.android.reading.nativeflow;

import android.os.Bundle;
import android.view.View;

import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;

import java.util.ArrayList;
import java.util.List;

import app.android.base.reader.feed.ui.sources.HomeFeedDataSource;
import app.article.dialog.DialogHost;
import app.article.dialog.SelectionDialog;
import app.article.models.SectionModel;
import app.article.preview.DismissingCallback;
import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.reader.HostContext;
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener;
import app.reader.model.ArticleImage;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** The native flow's presenter: acts on what its flow lists report, in the host activity. */
public class NativeFlowPresenter implements ExtendedFlowListener {
    public static final String ARTICLE_ID = "article_id";
    public static final String ARTICLE_TITLE = "article_title";
    public static final String ARTICLE_SOURCE = "article_source";
    public static final String ARTICLE_TEXT = "article_text";
    public static final String SECTION_ID = "section_id";
    public static final String SECTION_TITLE = "section_title";
    /** Section type of the topics a reader can follow. */
    private static final int TOPIC = 7;

    private final HostContext host;
    private final DialogHost dialogHost = new DialogHost();
    /** The sections the open selection dialog offers. */
    private List<HomeFeedSection> choices = new ArrayList<>();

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

    /** Shows the article's page on top of the current one. */
    private void openArticle(Article article) {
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

    /** The section picked in the selection dialog opens. */
    @Override
    public void onFinished(String sectionId) {
        for (HomeFeedSection section : choices) {
            if (section.id.equals(sectionId)) {
                openHomeFeedSection(section);
            }
        }
    }

    private void chooseSection(int titleRes, boolean topicsOnly) {
        new HomeFeedDataSource(ServiceLocator.getInstance().getServiceManager().getCurrentService(), null)
                .loadSections()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sections -> {
                    choices = new ArrayList<>();
                    List<String> ids = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (HomeFeedSection section : sections) {
                        if (!topicsOnly || section.type == TOPIC) {
                            choices.add(section);
                            ids.add(section.id);
                            titles.add(section.title);
                        }
                    }
                    dialogHost.dialog = SelectionDialog.show(host, host.getString(titleRes), ids, titles,
                            new DismissingCallback(dialogHost, this));
                }, Throwable::printStackTrace);
    }
}
