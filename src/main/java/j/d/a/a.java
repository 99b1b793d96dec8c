package j.d.a;

import android.content.Context;

import j.d.a.p.p;
import j.d.a.p.q;

/**
 * Holds no state; every call builds a new manager, so callers never receive a shared instance.
 */
public final class a implements p.b {

    /**
     * Creates a new {@link app.reader.image.loader.module.ImageRequestManager}.
     */
    @Override
    public k a(c request, j.d.a.p.l firstRequestOptions,
            q secondRequestOptions, Context firstContext) {
        return new app.reader.image.loader.module.ImageRequestManager(request, firstRequestOptions, secondRequestOptions, firstContext);
    }

}
