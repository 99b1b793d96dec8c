/*
 * For a profile id, requests the service's collections, parses the JSON array into a
 * CollectionList, then maps that list to a string through LatestNewsTitleSelector.
 */
package app.publications.home;

import com.evsanor.pressreader.android.core.Service;

import app.data.extensions.DataExtensions;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileCollectionsLoader implements Function<String, Single<String>> {
    public final Service service;

    public ProfileCollectionsLoader(Service service) {
        this.service = service;
    }

    @Override
    public final Single<String> apply(String profileId) {
        Intrinsics.checkNotNullParameter(profileId, "profileId");
        // The profile id itself is passed to the selector, so the result is that id when a
        // latest-news collection exists, and an empty string otherwise.
        return DataExtensions.requestCollections(this.service, profileId, true).map(CollectionsParser.instance).map(new LatestNewsTitleSelector(profileId));
    }
}
