package com.evsanor.pressreader.android.reading.nativeflow.articlesview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.news.mobile.client.data.article.Article;
import app.reader.model.flow.layout.ArticleInfo;
import app.reader.model.issue.IssueAccess;

/**
 * The list of an issue's articles, page after page, which knows the article the reader is at: the
 * one last chosen, else the first one of the page the reader moved to.
 */
public class ArticlesView extends ListView {
    public final List<Article> articles = new ArrayList<>();
    private Article currentArticle;

    public ArticlesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIssue(IssueAccess issue) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < issue.pageCache.size(); i++) {
            for (Article article : issue.pageCache.getPage(i).articles) {
                articles.add(article);
                rows.add((i + 1) + "  " + article.getTitle().text);
            }
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
    }

    /** The article the reader is at; null on a page without articles. */
    public Article getCurrentArticle() {
        return currentArticle;
    }

    public void setCurrentArticle(Article article) {
        currentArticle = article;
    }

    /** The reader is at the page: unless the current article is on it, its first one becomes current. */
    public void setPage(int index) {
        if (currentArticle != null && currentArticle.issueRef.pageIndex == index) {
            return;
        }
        currentArticle = null;
        for (Article article : articles) {
            if (article.issueRef.pageIndex == index) {
                currentArticle = article;
                return;
            }
        }
    }

    /** The translation the articles are read in: none, see ArticleInfo. */
    public ArticleInfo getPostTranslation() {
        return null;
    }
}
