package app.publications.home;

import app.core.OptionalValue;

/**
 * Turns any error into OptionalValue.EMPTY, so the stream goes on with no value.
 */
public final class ErrorFallbackMapper<T, R> implements q1.c.d0.h {
    public static final ErrorFallbackMapper instance = new ErrorFallbackMapper<>();

    @Override
    public final Object apply(Object obj) {
        c1.v.c.k.e((Throwable) obj, "it");
        return OptionalValue.EMPTY;
    }
}
