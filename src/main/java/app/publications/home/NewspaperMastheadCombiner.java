/*
 * Attaches the masthead held in one optional value to the newspaper item held in another, and
 * returns the same newspaper optional as a combiner.
 */
package app.publications.home;

import app.core.OptionalValue;
import app.core.catalog.Masthead;
import app.core.catalog.NewspaperItem;

import io.reactivex.functions.BiFunction;
import kotlin.jvm.internal.Intrinsics;

public final class NewspaperMastheadCombiner implements BiFunction<OptionalValue, OptionalValue, OptionalValue> {
    public static final NewspaperMastheadCombiner instance = new NewspaperMastheadCombiner();

    @Override
    public OptionalValue apply(OptionalValue newspaper, OptionalValue masthead) {
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        Intrinsics.checkNotNullParameter(masthead, "masthead");
        NewspaperItem item = (NewspaperItem) newspaper.value;
        // An empty newspaper is returned as it is; an empty masthead sets the item's masthead to
        // null.
        if (item != null) {
            // Changes the item in place, so other holders of the same item see the masthead too.
            item.masthead = (Masthead) masthead.value;
        }
        return newspaper;
    }
}
