package app.article.preview

/** Lays a similar-article card's image out again once its text has its final lines. */
class BindImageRunnable(private val holder: SimilarArticleCardHolder) : Runnable {
    override fun run() {
        holder.image?.requestLayout()
    }
}
