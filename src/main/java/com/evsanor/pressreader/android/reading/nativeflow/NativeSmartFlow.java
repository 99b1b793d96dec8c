package com.evsanor.pressreader.android.reading.nativeflow;

import android.content.Context;
import android.widget.FrameLayout;

import app.client.core.shared.feed.modes.ArticleLayoutModes;

/** The native article flow: the container that shows one flow list of a given mode. */
public class NativeSmartFlow extends FrameLayout {
    public final ArticleLayoutModes.ArticleListMode mode;

    public NativeSmartFlow(Context context, ArticleLayoutModes.ArticleListMode mode) {
        super(context);
        this.mode = mode;
    }
}
