/*
 * Concatenates two lists of related editions into one, supplements before regional editions, as an
 * RxJava BiFunction.
 */
package app.publications.home;

import java.util.ArrayList;
import java.util.List;

import app.core.catalog.NewspaperItem;
import io.reactivex.functions.BiFunction;

/** Joins a newspaper's supplements and its regional editions into one list, supplements first. */
public final class SectionsCombiner implements BiFunction<List<NewspaperItem>, List<NewspaperItem>, List<NewspaperItem>> {
    public static final SectionsCombiner instance = new SectionsCombiner();

    @Override
    public List<NewspaperItem> apply(List<NewspaperItem> supplements, List<NewspaperItem> regionalEditions) {
        // Copying into a new list leaves both inputs unchanged, and an empty input simply adds
        // nothing.
        List<NewspaperItem> related = new ArrayList<>(supplements);
        related.addAll(regionalEditions);
        return related;
    }
}
