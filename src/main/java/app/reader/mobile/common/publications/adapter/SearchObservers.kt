/*
 * Keeps a SearchResultsArticlesAdapter's rows in step with the search. Header pairs for
 * publications and interests sit at the front and are counted in headerCount, and article rows
 * follow them. Each inserted pair raises headerCount by two, which moves the point from which
 * ArticlesObserver counts its articles. ArticlesObserver appends only the articles not yet shown.
 */
package app.reader.mobile.common.publications.adapter

import androidx.lifecycle.Observer
import app.core.Resource
import app.core.interests.model.Interest
import app.news.mobile.client.locator.ServiceLocator
import app.reader.mobile.common.reading.nativeflow.blocks.SearchHeaderModel
import app.reader.mobile.common.reading.nativeflow.flow.FlowBlock
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView

/**
 * Shows the current query's articles after the headers, with the stories header or the sorting row
 * before them: a next page adds its articles, anything else replaces them.
 */
class ArticlesObserver(private val adapter: SearchResultsArticlesAdapter) : Observer<Resource<ArticlesSearchResult>> {
    /**
     * Reads the list through currentArticles() and never looks at value, so loading and error
     * results take the same path as success.
     */
    override fun onChanged(value: Resource<ArticlesSearchResult>) = with(adapter) {
        hideLoadingItem()
        removePublicationsBlock()
        loadingMore = false
        val articles = currentArticles()
        // Rows past the headers; for example, 14 blocks with headerCount 4 means 10 articles are
        // shown.
        val shown = mData.size - headerCount
        // Models are compared by identity, so a shorter list or a list of equal but distinct
        // objects counts as a different result and goes through updateData(false) before anything
        // is appended.
        if (articles.size < shown || (0 until shown).any { mData[headerCount + it].model !== articles[it] }) {
            updateData(false)
        }
        if (articles.isNotEmpty() && addSearchHeader(this) > 0) {
            notifyItemInserted(mData.size - 1)
        }
        // Continuing the example with no header row added: with 20 articles whose first 10 match,
        // start is 10 and articles 10 to 19 are appended from position 14.
        val start = mData.size - headerCount
        if (start < articles.size) {
            val first = mData.size
            mData.addAll(prepareResults(articles.subList(start, articles.size)))
            notifyItemRangeInserted(first, articles.size - start)
            // start == 0 flags the first page of a query.
            ServiceLocator.getInstance().analytics.trackSearchArticleLoaded(articles.size, start == 0)
        }
        addLoadStoriesItem(this)
    }
}

/** Shows the publications' header and carousel first while the search finds newspapers. */
class PublicationsObserver(private val adapter: SearchResultsArticlesAdapter) : Observer<Resource<PublicationsSearchResult>> {
    override fun onChanged(value: Resource<PublicationsSearchResult>) {
        if (value !is Resource.Success) return
        // A null or empty newspaper list takes the removal path; only Success results get this
        // far.
        if (value.data.newspapers.getOrNull().isNullOrEmpty()) {
            adapter.removeSearchStoriesHeader()
        } else if (!adapter.hasPublicationsHeader()) {
            adapter.mData.add(0, FlowBlock(SearchHeaderModel(SearchHeaderModel.Type.SEARCH_PUBLICATIONS)))
            adapter.mData.add(1, FlowBlock(SearchResultsArticlesView.PublicationsCarouselModel()))
            // Raising headerCount shifts the point from which ArticlesObserver counts article
            // rows.
            adapter.headerCount += 2
            adapter.notifyItemRangeInserted(0, 2)
        }
    }
}

/** Shows the interests' header and carousel after the publications while there are interests. */
class InterestsObserver(private val adapter: SearchResultsArticlesAdapter) : Observer<Resource<List<Interest>>> {
    override fun onChanged(value: Resource<List<Interest>>) {
        if (value !is Resource.Success) return
        if (value.data.isEmpty()) {
            adapter.removeInterestsBlocks()
        } else if (adapter.mData.none { adapter.isInterestsCarouselBlock(it) }) {
            // Position 2 puts the interests after an existing publications pair; without that pair
            // they go first.
            val position = if (adapter.hasPublicationsHeader()) 2 else 0
            adapter.mData.add(position, FlowBlock(SearchHeaderModel(SearchHeaderModel.Type.SEARCH_INTERESTS)))
            adapter.mData.add(position + 1, FlowBlock(SearchResultsArticlesView.InterestsCarouselModel()))
            adapter.headerCount += 2
            adapter.notifyItemRangeInserted(position, 2)
        }
    }
}

/** A change of the reader's subscription shows every row again. */
class LayoutObserver(private val adapter: SearchResultsArticlesAdapter) : Observer<Boolean> {
    /**
     * The Boolean is ignored, so every change rebinds all rows.
     */
    override fun onChanged(value: Boolean) = adapter.notifyDataSetChanged()
}
