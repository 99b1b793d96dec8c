package app.article.preview

import android.view.View

/** Takes a similar-article card's layout listeners off its title and description when the title leaves the window. */
class AttachStateListener(private val holder: SimilarArticleCardHolder) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        holder.title.removeOnLayoutChangeListener(holder.titleLayoutListener)
        holder.description?.removeOnLayoutChangeListener(holder.descriptionLayoutListener)
        view.removeOnAttachStateChangeListener(this)
    }
}
