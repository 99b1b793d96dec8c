/*
 * Bridges a Glide bitmap load to a plain function callback, passing the given width and height on
 * to CustomTarget as the target size.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Passes each bitmap reaching onResourceReady to callback unchanged; onLoadCleared ignores its placeholder.
 */
class BitmapCallbackTarget(val callback: (Bitmap) -> Unit, size: Int, width: Int, height: Int) : CustomTarget<Bitmap>(width, height) {
    /**
     * The transition argument is never used, so no animation is applied when the bitmap is
     * delivered.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        callback.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
