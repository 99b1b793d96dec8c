/*
 * Builds the request managers Glide hands out as the app's ImageRequestManager, which
 * GeneratedAppGlideModuleImpl supplies through getRequestManagerFactory, so image requests made
 * through Glide go through that class.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {

    /**
     * Creates a new {@link app.reader.image.loader.module.ImageRequestManager}.
     */
    @Override
    public RequestManager build(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
            RequestManagerTreeNode treeNode, Context context) {
        // Glide's arguments pass through unchanged, and a new manager is built on each call.
        return new app.reader.image.loader.module.ImageRequestManager(glide, lifecycle, treeNode, context);
    }

}
