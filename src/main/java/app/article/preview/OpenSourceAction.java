package app.article.preview;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A tap on the status line of an article from an online source: opens that source. */
public final class OpenSourceAction implements Function0<Unit> {
    private final ArticleListener listener;
    private final Article article;

    public OpenSourceAction(ArticleListener listener, Article article) {
        this.listener = listener;
        this.article = article;
    }

    @Override
    public Unit invoke() {
        listener.onSourceClick(article);
        return Unit.INSTANCE;
    }
}
