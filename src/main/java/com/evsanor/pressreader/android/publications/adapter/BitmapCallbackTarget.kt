package com.evsanor.pressreader.android.publications.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget as c
import com.bumptech.glide.request.transition.Transition as d

/**
 * Passes each bitmap reaching b to callback unchanged; g ignores its placeholder.
 */
class BitmapCallbackTarget(val callback: (Bitmap) -> Unit, size: Int, width: Int, height: Int) : c<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: d<in Bitmap>?) {
        callback.invoke(resource)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }

}
