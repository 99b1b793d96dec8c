package app.article.preview;

import app.client.core.shared.feed.ui.listeners.ArticleListener;
import app.news.mobile.client.data.article.Article;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A tap on the status line of an article with neither source nor issue: opens the article, as
 * a tap on the status text does.
 */
public final class OpenArticleAction implements Function0<Unit> {
    private final ArticleCardHolder holder;
    private final ItemClickListener click;

    public OpenArticleAction(ArticleCardHolder holder, Article article, ArticleListener listener) {
        this.holder = holder;
        this.click = new ItemClickListener(article, holder.status, listener, holder.statusLine2, holder.card.flags);
    }

    @Override
    public Unit invoke() {
        click.onClick(holder.itemView);
        return Unit.INSTANCE;
    }
}
