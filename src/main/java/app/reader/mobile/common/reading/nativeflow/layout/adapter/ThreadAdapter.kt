package app.reader.mobile.common.reading.nativeflow.layout.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.spec.AdapterLayoutSpec
import app.article.preview.ArticleViewHolder
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.models.ArticleModel
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.reader.mobile.common.reading.nativeflow.flow.FlowBlock
import app.reader.mobile.common.reading.nativeflow.holders.ViewHolderFactory
import app.reader.mobile.common.reading.nativeflow.provider.ArticleDataProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * A flow list's adapter: its blocks (mData), each in the holder the factory makes for its view
 * type. A bound row the callback finds near the end pages.
 */
open class ThreadAdapter(
    val dataProvider: ArticleDataProvider,
    private val viewHolderFactory: ViewHolderFactory,
    private val listener: ArticleListener,
    private val layoutSpec: AdapterLayoutSpec?,
    private val layoutManager: ArticlePreviewLayoutManager,
    private val mode: ArticleListMode,
    private val clickable: Boolean,
    private val callback: Callback,
    private val itemClickListener: View.OnClickListener?
) : RecyclerView.Adapter<ArticleViewHolder<*>>() {
    @JvmField
    val mData: MutableList<FlowBlock> = ArrayList()
    val subscriptions = CompositeDisposable()
    /** Pictures requested for the rows. */
    val imageRequests: MutableList<Any> = ArrayList()
    /** A page was asked for and has not come yet. */
    var loadingMore = false

    interface Callback {
        fun canLoadMore(adapter: ThreadAdapter, position: Int): Boolean
    }

    override fun getItemCount() = mData.size

    override fun getItemViewType(position: Int) = mData[position].model.viewType()

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: ArticleViewHolder<*>, position: Int) {
        (holder as ArticleViewHolder<ArticleModel>).bind(dataProvider.service, mData[position].model, listener, layoutSpec, layoutManager, mode)
        if (clickable) {
            holder.itemView.setOnClickListener(itemClickListener)
        }
        if (callback.canLoadMore(this, position)) {
            // After the layout pass: paging changes the rows.
            holder.itemView.post { if (!loadingMore) loadMore() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder<*> = viewHolderFactory.create(parent, viewType)

    override fun onViewRecycled(holder: ArticleViewHolder<*>) = holder.recycle()

    /** Asks for the next page. */
    open fun loadMore() {
    }

    open fun applyLayout(result: List<FlowBlock>): List<FlowBlock> = result

    /** One block for each model; the country and the chosen interests' ids mark none of them. */
    fun convertToViewFlowBlocks(models: List<ArticleModel>, country: String, selectedIds: List<String>?): List<FlowBlock> =
        models.map { FlowBlock(it) }

    /** Saves what a shown row keeps, as when it is recycled. */
    fun saveViewState(holder: ArticleViewHolder<*>) = onViewRecycled(holder)

    fun refreshHeaders(headerCount: Int) = notifyItemRangeChanged(0, headerCount)

    /** Adds the row that shows a page is coming, once. */
    fun showLoadingItem() {
        if (mData.none { it.model === Loading }) {
            mData.add(FlowBlock(Loading))
            notifyItemInserted(mData.size - 1)
        }
    }

    fun hideLoadingItem() {
        val position = mData.indexOfFirst { it.model === Loading }
        if (position >= 0) {
            mData.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    object Loading : ArticleModel {
        override fun getItemId() = -5L

        override fun viewType() = -5

        override fun key(): String? = null
    }
}
