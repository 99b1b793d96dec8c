package app.reader.mobile.common.publications.adapter

import androidx.recyclerview.widget.DiffUtil
import app.core.interests.model.Interest
import app.reader.mobile.common.reading.nativeflow.layout.adapter.ThreadAdapter
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter

/** A search list asks for its next page when one of its last rows shows and more results follow. */
class SearchAdapterCallback private constructor() : ThreadAdapter.Callback {
    override fun canLoadMore(adapter: ThreadAdapter, position: Int): Boolean {
        val result = (adapter as SearchResultsArticlesAdapter).viewModelReference.get()?.observeArticlesSearch()?.value?.getOrNull()
        return position >= adapter.itemCount - 3 && result?.hasMore == true
    }

    companion object {
        @JvmField
        val INSTANCE = SearchAdapterCallback()
    }
}

/** Tells the interests carousel which cells a longer list (the next page) keeps: the same interests. */
class InterestsLoadMoreCallback private constructor() : DiffUtil.ItemCallback<Interest>() {
    override fun areItemsTheSame(oldItem: Interest, newItem: Interest) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Interest, newItem: Interest) = oldItem == newItem

    companion object {
        @JvmField
        val INSTANCE = InterestsLoadMoreCallback()
    }
}
