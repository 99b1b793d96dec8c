/*
 * Wraps a masthead in a non-empty OptionalValue; one shared, stateless instance serves as an
 * RxJava map step.
 */
package app.publications.home;

import app.core.OptionalValue;
import app.core.catalog.Masthead;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class HomeFeedMapper implements Function<Masthead, OptionalValue> {
    public static final HomeFeedMapper instance = new HomeFeedMapper();

    @Override
    public final OptionalValue apply(Masthead masthead) {
        // A null masthead fails this Kotlin null check with an exception.
        Intrinsics.checkNotNullParameter(masthead, "mh");
        return OptionalValue.of(masthead);
    }
}
