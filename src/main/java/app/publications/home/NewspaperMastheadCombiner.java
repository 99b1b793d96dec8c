package app.publications.home;

import app.core.OptionalValue;
import app.core.catalog.Masthead;
import app.core.catalog.NewspaperItem;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the masthead on the newspaper item in place and returns the same wrapper. An empty masthead
 * sets it to null, and an empty newspaper passes through.
 */
public final class NewspaperMastheadCombiner<T1, T2, R> implements BiFunction {
    public static final NewspaperMastheadCombiner instance = new NewspaperMastheadCombiner<>();

    @Override
    public Object apply(Object obj, Object obj2) {
        OptionalValue newspaper = (OptionalValue) obj;
        OptionalValue masthead = (OptionalValue) obj2;
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        Intrinsics.checkNotNullParameter(masthead, "masthead");
        NewspaperItem item = (NewspaperItem) newspaper.value;
        if (item != null) {
            item.masthead = (Masthead) masthead.value;
        }
        return newspaper;
    }
}
