package j.d.a;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Holds no state; every call builds a new manager, so callers never receive a shared instance.
 */
public final class a implements RequestManagerRetriever.RequestManagerFactory {

    /**
     * Creates a new {@link app.reader.image.loader.module.ImageRequestManager}.
     */
    @Override
    public RequestManager build(Glide request, com.bumptech.glide.manager.Lifecycle firstRequestOptions,
            RequestManagerTreeNode secondRequestOptions, Context firstContext) {
        return new app.reader.image.loader.module.ImageRequestManager(request, firstRequestOptions, secondRequestOptions, firstContext);
    }

}
