package app.publications.home;

import app.core.OptionalValue;

/**
 * Turns any error into OptionalValue.EMPTY, so the stream goes on with no value.
 */
public final class ErrorFallbackMapper<T, R> implements io.reactivex.functions.Function {
    public static final ErrorFallbackMapper instance = new ErrorFallbackMapper<>();

    @Override
    public final Object apply(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return OptionalValue.EMPTY;
    }
}
