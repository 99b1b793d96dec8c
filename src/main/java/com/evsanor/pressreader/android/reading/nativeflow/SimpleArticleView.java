package com.evsanor.pressreader.android.reading.nativeflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.evsanor.hawgsillustrated.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import app.news.mobile.client.data.article.Article;
import app.news.mobile.client.locator.ServiceLocator;
import app.news.mobile.client.util.common.AppContext;
import app.reader.ArticleViewListener;
import app.reader.model.ArticleImage;
import app.reader.model.flow.layout.ArticleInfo;
import app.reader.model.issue.PageCache;

/**
 * The reader's pop-up article view: an article's pictures and text under a toolbar and a header,
 * the default one (the service's name) or the article's source. Its opener fills the article's
 * fields, then calls prepareImages, updateHeader, updateContent and open.
 */
public class SimpleArticleView extends LinearLayout {
    public Article article;
    /** The article the view shows. */
    public Article displayedArticle;
    public Service service;
    /** The pictures after the main one. */
    public List<ArticleImage> images;
    public ArticleImage mainImage;
    public ArticleViewListener listener;
    public final Toolbar toolbar;
    public final TextView defaultHeader;
    public final View sourceHeader;
    public final TextView sourceTitle;
    public final TextView sourceDescription;
    public final SourceIcon sourceIcon;
    private final LinearLayout imagesView;
    private final TextView textView;
    private final NewspaperView readerView;
    private PageCache pdfController;

    public SimpleArticleView(Context context, AttributeSet attrs, NewspaperView readerView) {
        super(context, attrs);
        this.readerView = readerView;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.simple_article_view, this);
        toolbar = findViewById(R.id.article_toolbar);
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
        defaultHeader = findViewById(R.id.article_default_header);
        sourceHeader = findViewById(R.id.article_source_header);
        sourceTitle = findViewById(R.id.article_source_title);
        sourceDescription = findViewById(R.id.article_source_description);
        sourceIcon = findViewById(R.id.article_source_icon);
        imagesView = findViewById(R.id.article_images);
        textView = findViewById(R.id.article_text);
    }

    /** The issue's pages: an article without pictures shows its page's. */
    public void setPdfController(PageCache pdfController) {
        this.pdfController = pdfController;
    }

    public void setListener(ArticleViewListener listener) {
        this.listener = listener;
    }

    /** The widest a picture may be: the screen's width less the text's margins. */
    public int getImageMaxWidth() {
        return getResources().getDisplayMetrics().widthPixels - AppContext.dpToPx(32);
    }

    /** Shows the main picture, then the others, each at most maxWidth wide. */
    public void prepareImages(int maxWidth) {
        List<String> urls = new ArrayList<>();
        if (mainImage != null) {
            urls.add(mainImage.url);
        } else if (pdfController != null && article.issueRef != null) {
            urls.add(pdfController.getPage(article.issueRef.pageIndex).imageUrl);
        }
        for (ArticleImage image : images) {
            urls.add(image.url);
        }
        imagesView.removeAllViews();
        for (String url : urls) {
            ImageView view = new ImageView(getContext());
            view.setAdjustViewBounds(true);
            view.setMaxWidth(maxWidth);
            imagesView.addView(view);
            Glide.with(view).load(url).into(view);
        }
    }

    public void showToolbar(boolean show) {
        toolbar.setVisibility(show ? VISIBLE : GONE);
    }

    /** The toolbar names the article; the default header the service. */
    public void updateHeader() {
        toolbar.setTitle(displayedArticle.getTitle().text);
        defaultHeader.setText(service != null ? service.getName() : null);
    }

    public void updateContent() {
        textView.setText(String.join("\n\n", displayedArticle.getParagraphs(true, true, true)));
    }

    /** Opens the article, as written (translation is null) or translated, and tells analytics. */
    public void open(ArticleInfo translation) {
        ServiceLocator.getInstance().analytics.trackArticleTextScreen(readerView, displayedArticle);
    }

    /** The icon of the article's source. */
    public static class SourceIcon extends ImageView {
        public SourceIcon(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /** Shows the icon at the address; the title describes it. */
        public void load(String title, String iconUrl) {
            setContentDescription(title);
            Glide.with(this).load(iconUrl).into(this);
        }
    }
}
