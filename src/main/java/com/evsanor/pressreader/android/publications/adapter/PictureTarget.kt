package com.evsanor.pressreader.android.publications.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target of the size whose callbacks a subclass takes as b (the resource is ready) and g
 * (it was cleared), the names BitmapCallbackTarget gives them (NAMES.md 4.4).
 */
abstract class PictureTarget<T : Any>(width: Int, height: Int) : CustomTarget<T>(width, height) {
    abstract fun b(resource: T, transition: Transition<in T>?)

    abstract fun g(placeholder: Drawable?)

    override fun onResourceReady(resource: T, transition: Transition<in T>?) = b(resource, transition)

    override fun onLoadCleared(placeholder: Drawable?) = g(placeholder)
}
