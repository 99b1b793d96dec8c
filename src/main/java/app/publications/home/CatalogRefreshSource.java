package app.publications.home;

import com.evsanor.pressreader.android.core.Service;

import app.core.catalog.Catalog;
import app.core.catalog.CatalogProvider;

/**
 * Resets cached sections and load tracking, fetches the catalog and completes once. It blocks the
 * subscribing thread, for up to 10 seconds.
 */
public final class CatalogRefreshSource<T> implements q1.c.r<Object> {
    public final HomeFeedPresenter.Owner owner;
    public final Service service;

    public CatalogRefreshSource(HomeFeedPresenter.Owner owner, Service service) {
        this.owner = owner;
        this.service = service;
    }

    @Override
    public final void a(q1.c.q<Object> emitter) {
        c1.v.c.k.e(emitter, "e");
        // Cache and tracker are cleared before the fetch, so the completion always follows a reset
        // state.
        this.owner.outer.sectionCache.entries.clear();
        this.owner.outer.loadTracker.reset();
        Catalog catalog = CatalogProvider.getCatalog(this.service, true);
        c1.v.c.k.d(catalog, "catalog");
        // Waits 10 seconds while the catalog reports that it is loading
        if (catalog.loading) {
            try {
                // This is one fixed pause, not a poll. Completion follows after 10,000 ms whether
                // or not loading has finished, and an interruption is swallowed.
                Thread.sleep(10000);
            } catch (Exception unused) {
            }
        }
        ((q1.c.e0.e.e.d.a) emitter).onComplete();
    }
}
