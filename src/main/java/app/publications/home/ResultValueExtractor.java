/*
 * Maps a StringResult to its value string; one shared, stateless instance serves as an RxJava map
 * step.
 */
package app.publications.home;

import app.core.result.StringResult;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ResultValueExtractor implements Function<StringResult, String> {
    public static final ResultValueExtractor instance = new ResultValueExtractor();

    @Override
    public final String apply(StringResult result) {
        Intrinsics.checkNotNullParameter(result, "it");
        return result.value;
    }
}
