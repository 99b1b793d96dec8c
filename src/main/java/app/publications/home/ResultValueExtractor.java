package app.publications.home;

import app.core.result.StringResult;

/**
 * Unwraps each StringResult to its value. One shared stateless instance is used.
 */
public final class ResultValueExtractor<T, R> implements q1.c.d0.h {
    public static final ResultValueExtractor instance = new ResultValueExtractor<>();

    @Override
    public final Object apply(Object obj) {
        StringResult result = (StringResult) obj;
        c1.v.c.k.e(result, "it");
        return result.value;
    }
}
