package app.article.preview

/** Lays a side-image card's image out again at the height its text block was given. */
class TextLayoutRunnable(private val holder: SideImageCardHolder) : Runnable {
    override fun run() {
        holder.image?.requestLayout()
    }
}
