package app.publications.home;

import app.core.OptionalValue;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns any error into OptionalValue.EMPTY, so the stream goes on with no value.
 */
public final class ErrorFallbackMapper<T, R> implements Function {
    public static final ErrorFallbackMapper instance = new ErrorFallbackMapper<>();

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return OptionalValue.EMPTY;
    }
}
