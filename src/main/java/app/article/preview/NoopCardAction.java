/*
 * The default onBound hook for ArticleCardHolder: it does nothing and returns Unit, shared through
 * one instance.
 */
package app.article.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NoopCardAction implements Function1<ArticleCardHolder, Unit> {
    public static final NoopCardAction instance = new NoopCardAction();

    @Override
    public Unit invoke(ArticleCardHolder holder) {
        return Unit.INSTANCE;
    }
}
