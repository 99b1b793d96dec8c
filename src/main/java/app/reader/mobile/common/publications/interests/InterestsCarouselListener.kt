package app.reader.mobile.common.publications.interests

import android.graphics.Bitmap
import app.core.interests.model.Interest
import app.news.mobile.client.locator.ServiceLocator

/** Hands the taps of an interests carousel, and its cells' picture loads, to its callback. */
class InterestsCarouselListener {
    var callback: Callback? = null

    fun onInterestClick(interest: Interest) {
        ServiceLocator.getInstance().analytics.trackSearchInterestClick(true)
        callback?.onInterestSelected(interest)
    }

    interface Callback {
        fun onInterestSelected(interest: Interest)

        /** Loads the picture at the url, size pixels wide, and hands it to the callback. */
        fun loadImage(url: String, size: Int, callback: (Bitmap) -> Unit)
    }
}
