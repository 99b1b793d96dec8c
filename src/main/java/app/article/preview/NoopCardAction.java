package app.article.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared one-argument function returning Unit, used as the default onBound.
 */
public final class NoopCardAction extends Lambda implements Function1 {
    public static final NoopCardAction instance = new NoopCardAction();

    public NoopCardAction() {
        // Declares arity 1.
        super(1);
    }

    @Override
    public Object invoke(Object holder) {
        return Unit.INSTANCE;
    }
}
