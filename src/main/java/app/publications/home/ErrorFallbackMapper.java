/*
 * Turns any error into OptionalValue.EMPTY, so a stream using it as a fallback ends with an empty
 * value instead of failing.
 */
package app.publications.home;

import app.core.OptionalValue;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ErrorFallbackMapper implements Function<Throwable, OptionalValue> {
    public static final ErrorFallbackMapper instance = new ErrorFallbackMapper();

    @Override
    public final OptionalValue apply(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        return OptionalValue.EMPTY;
    }
}
