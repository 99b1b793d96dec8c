package app.article.preview;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A tap on the status line of an article from a newspaper issue: opens that issue. */
public final class OpenIssueAction implements Function0<Unit> {
    private final Article article;
    private final ArticleListener listener;

    public OpenIssueAction(ArticleCardHolder holder, Article article, ArticleListener listener) {
        this.article = article;
        this.listener = listener;
    }

    @Override
    public Unit invoke() {
        listener.onIssueClick(article);
        return Unit.INSTANCE;
    }
}
