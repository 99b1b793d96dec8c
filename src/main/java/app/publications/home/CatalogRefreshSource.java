/*
 * Clears the home feed presenter's section cache and resets its load tracker, then fetches the
 * catalog for the service and completes without emitting any item. The catalog request passes true
 * as its second argument.
 */
package app.publications.home;

import com.evsanor.pressreader.android.core.Service;

import app.core.catalog.Catalog;
import app.core.catalog.CatalogProvider;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class CatalogRefreshSource implements ObservableOnSubscribe<Object> {
    public final HomeFeedPresenter owner;
    public final Service service;

    public CatalogRefreshSource(HomeFeedPresenter owner, Service service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        Intrinsics.checkNotNullParameter(emitter, "e");
        this.owner.sectionCache.entries.clear();
        this.owner.loadTracker.reset();
        Catalog catalog = CatalogProvider.getCatalog(this.service, true);
        Intrinsics.checkNotNullExpressionValue(catalog, "catalog");
        // Waits 10 seconds while the catalog reports that it is loading
        if (catalog.loading) {
            // Thread.sleep blocks the subscribing thread, so this should run on a background
            // scheduler; an interrupt ends the wait early and is swallowed.
            try {
                Thread.sleep(10000);
            } catch (Exception unused) {
            }
        }
        // Subscribers only ever see completion, or an error if a step above throws.
        emitter.onComplete();
    }
}
