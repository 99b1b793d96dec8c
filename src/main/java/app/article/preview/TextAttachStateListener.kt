package app.article.preview

import android.view.View

/** Takes a side-image card's last layout listener off its description when the card leaves the window. */
class TextAttachStateListener(private val holder: SideImageCardHolder) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        view.removeOnLayoutChangeListener(holder.layoutListener)
        view.removeOnAttachStateChangeListener(this)
    }
}
