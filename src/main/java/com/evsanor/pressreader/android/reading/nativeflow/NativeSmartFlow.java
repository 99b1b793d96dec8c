package com.evsanor.pressreader.android.reading.nativeflow;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evsanor.hawgsillustrated.android.R;

import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import app.client.core.shared.feed.modes.ArticleLayoutModes;
import app.news.mobile.client.data.article.Article;
import app.reader.model.ArticleImage;
import app.reader.model.flow.layout.ArticleInfo;
import io.reactivex.Completable;

/**
 * The native article flow: the container that shows one flow list of a given mode. In the reader
 * (mode SmartFlow) it shows the articles one at a time, in their order.
 */
public class NativeSmartFlow extends FrameLayout {
    public final ArticleLayoutModes.ArticleListMode mode;
    /** Told each article the flow shows. */
    public Consumer<Article> articleListener;
    private List<Article> articles = Collections.emptyList();
    private Article article;
    private ImageView coverView;
    private TextView textView;

    public NativeSmartFlow(Context context, ArticleLayoutModes.ArticleListMode mode) {
        super(context);
        this.mode = mode;
    }

    /** The articles the flow moves through, in order. */
    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    /** The article shown; null before the first. */
    public Article getArticle() {
        return article;
    }

    /** Shows the article of that id; fails when the flow has none. */
    public Completable openArticle(String articleId) {
        return Completable.fromAction(() -> {
            for (Article candidate : articles) {
                if (candidate.getId().equals(articleId)) {
                    showArticle(candidate, candidate.coverImage, null);
                    return;
                }
            }
            throw new NoSuchElementException(articleId);
        });
    }

    /** Shows the article after the one shown; the last one stays. */
    public void navigateNext() {
        int next = articles.indexOf(article) + 1;
        if (next < articles.size()) {
            showArticle(articles.get(next), articles.get(next).coverImage, null);
        }
    }

    /** Shows the article under its cover picture, as written (translation is null) or translated. */
    public void showArticle(Article article, ArticleImage coverImage, ArticleInfo translation) {
        if (textView == null) {
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(LinearLayout.VERTICAL);
            coverView = new ImageView(getContext());
            coverView.setAdjustViewBounds(true);
            textView = new TextView(getContext());
            int padding = getResources().getDimensionPixelSize(R.dimen.menu_item_padding);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_primary));
            content.addView(coverView);
            content.addView(textView);
            ScrollView scroll = new ScrollView(getContext());
            scroll.addView(content);
            addView(scroll);
        }
        this.article = article;
        coverView.setVisibility(coverImage != null ? VISIBLE : GONE);
        if (coverImage != null) {
            Glide.with(coverView).load(coverImage.url).into(coverView);
        }
        StringBuilder text = new StringBuilder(article.getTitle().text);
        for (String paragraph : article.getParagraphs(true, true, true)) {
            text.append("\n\n").append(paragraph);
        }
        textView.setText(text);
        if (articleListener != null) {
            articleListener.accept(article);
        }
    }
}
