package app.publications.home;

import app.core.result.StringResult;

/**
 * Unwraps each StringResult to its value. One shared stateless instance is used.
 */
public final class ResultValueExtractor<T, R> implements io.reactivex.functions.Function {
    public static final ResultValueExtractor instance = new ResultValueExtractor<>();

    @Override
    public final Object apply(Object obj) {
        StringResult result = (StringResult) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "it");
        return result.value;
    }
}
