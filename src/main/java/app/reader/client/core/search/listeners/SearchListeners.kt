package app.reader.client.core.search.listeners

import androidx.recyclerview.widget.RecyclerView
import app.news.mobile.client.data.article.Article
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView

/** Opens the article a search list's navigator was asked for, through the list's view. */
class ArticleNavigatorListener(private val view: SearchResultsArticlesView) {
    fun onArticleSelected(article: Article) = view.openArticle(article, null, null)
}

/** Rows added at the top of a shown list (its headers) are scrolled into view. */
class ItemsObserver(private val view: SearchResultsArticlesView, private val recycler: RecyclerView) : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        if (positionStart == 0 && view.isAttachedToWindow) {
            recycler.scrollToPosition(0)
        }
    }
}
