/*
 * Shows the article part of a search screen as a RecyclerView list built on ThreadAdapter, with
 * header blocks in front: a publications header and carousel, interests, a stories header or a
 * sorting spinner. Data comes through LiveData from the home screen view model. The adapter's own
 * observers are registered on attach and removed on detach, and the carousel view holders observe
 * publications and interests themselves between bind and recycle. Header blocks sit at the front
 * of mData and are tracked in headerCount, which the add and remove helpers adjust as they edit
 * the list, while updateData cuts away everything after the headers it keeps. The view model and
 * lifecycle owner are held weakly, so steps that need them skip their work once they are gone.
 * Carousel scroll positions are written to the view model's saved state on recycle and read back
 * when the carousels are filled or bound.
 */
package com.evsanor.pressreader.android.publications.adapter

import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.AnimatedVectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult
import com.evsanor.pressreader.android.publications.model.HubItem
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult
import com.evsanor.pressreader.android.publications.view.PublicationsSectionView
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView
import app.publications.home.HomeScreenModel
import app.reader.mobile.common.publications.adapter.ArticlesObserver
import app.reader.mobile.common.publications.adapter.InterestsAdapter
import app.reader.mobile.common.publications.adapter.InterestsLoadMoreCallback
import app.reader.mobile.common.publications.adapter.InterestsObserver
import app.reader.mobile.common.publications.adapter.LayoutObserver
import app.reader.mobile.common.publications.adapter.PublicationsCarouselAdapter
import app.reader.mobile.common.publications.adapter.PublicationsCarouselItem
import app.reader.mobile.common.publications.adapter.PublicationsObserver
import app.reader.mobile.common.publications.adapter.SearchAdapterCallback
import app.reader.mobile.common.publications.adapter.SortingItemSelectedListener
import app.reader.mobile.common.publications.adapter.SortingSpinnerAdapter
import app.reader.mobile.common.publications.interests.InterestsCarouselListener
import app.article.preview.ArticleViewHolder
import app.article.preview.ShowMoreViewHolder
import app.reader.mobile.common.reading.nativeflow.holders.ViewHolderFactory
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.reader.mobile.common.reading.nativeflow.layout.adapter.ThreadAdapter
import app.reader.mobile.common.reading.nativeflow.flow.FlowBlock
import app.reader.mobile.common.reading.nativeflow.provider.ArticleDataProvider
import app.news.mobile.client.ui.article.model.ArticleCard
import app.client.core.shared.feed.modes.ArticleLayoutModes
import app.client.core.shared.feed.ui.models.ArticleModel
import app.reader.mobile.common.reading.nativeflow.blocks.SearchHeaderModel
import adapter.spec.AdapterLayoutSpec
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.core.Resource
import app.reader.mobile.common.data.search.SortOrder
import app.core.interests.model.Interest
import app.reader.mobile.common.data.util.RecyclerViewUtils
import app.news.mobile.client.util.common.AppContext
import app.news.mobile.client.locator.ServiceLocator
import app.client.mobile.reader.util.ViewUtils
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * Construction needs a current service, because the !! on getCurrentService throws
 * NullPointerException when there is none. hasInterests is read from the view model once, at
 * construction, so a later change to the interests feature flag does not affect an existing
 * adapter. The phone check given to ViewHolderFactory is the same AppContext.isPhone() that
 * applyLayout uses to choose columns.
 */
open class SearchResultsArticlesAdapter(
    articlePreviewLayoutManager: ArticlePreviewLayoutManager,
    listener: ArticleListener,
    viewModel: HomeScreenModel,
    lifecycleOwner: LifecycleOwner,
    val hasPublications: Boolean,
    val hasInterests: Boolean = viewModel.isInterestsFeatureEnabled()

) : ThreadAdapter(
    ArticleDataProvider(ServiceLocator.getInstance().getServiceManager().getCurrentService()!!),
    ViewHolderFactory(AppContext.isPhone()),
    listener,
    null,
    articlePreviewLayoutManager,
    ArticleLayoutModes.ArticleListMode.Search,
    false,
    SearchAdapterCallback.INSTANCE,
    null
) {

    /**
     * Tracks header blocks kept at the front of mData. addSearchHeader raises it by what it adds,
     * and removeSearchStoriesHeader, removeInterestsBlocks and updateData lower it by the header
     * blocks they drop. The load-stories block is added and removed without touching it.
     */
    var headerCount = 0
    /**
     * Run when the load-stories item (view type 22) is tapped; while it is null the tap does
     * nothing.
     */
    var onLoadMore: (() -> Unit)? = null
    /**
     * Once true, loadMore stops requesting further pages.
     */
    var autoLoadDone = false

    /**
     * Held weakly so the adapter does not keep the view model or lifecycle owner alive. Every use
     * goes through get(), and a step is skipped when its reference has been cleared.
     */
    val viewModelReference = WeakReference(viewModel)
    val lifecycleOwnerReference = WeakReference(lifecycleOwner)

    /**
     * The observers are created once and kept in fields because removeObserver only removes the
     * exact instance that onAttachedToRecyclerView registered.
     */
    val layoutObserver = LayoutObserver(this)
    val articlesObserver = ArticlesObserver(this)
    val publicationsObserver = PublicationsObserver(this)
    val interestsObserver = InterestsObserver(this)

    /**
     * Registers the same observer set that onDetachedFromRecyclerView removes: articles always, and publications and the
     * subscribed flag only with hasPublications. Interests are registered only when hasInterests
     * is also set. If either weak reference is cleared, that registration is skipped silently.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        lifecycleOwnerReference.get()?.let { viewModelReference.get()?.observeArticlesSearch()?.observe(it, articlesObserver) }
        if (hasPublications) {
            lifecycleOwnerReference.get()?.let { viewModelReference.get()?.observePublicationsSearch()?.observe(it, publicationsObserver) }
            if (hasInterests) {
                lifecycleOwnerReference.get()?.let { viewModelReference.get()?.observeInterests()?.observe(it, interestsObserver) }
            }
            lifecycleOwnerReference.get()?.let { viewModelReference.get()?.getSubscribedFlag()?.observe(it, layoutObserver) }
        }
    }

    /**
     * Removal needs no lifecycle owner, so observers are detached even after the owner is gone.
     * Both conditions mirror onAttachedToRecyclerView so that nothing stays registered.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        subscriptions.dispose()
        imageRequests.clear()
        viewModelReference.get()?.observeArticlesSearch()?.removeObserver(articlesObserver)
        if (hasPublications) {
            viewModelReference.get()?.observePublicationsSearch()?.removeObserver(publicationsObserver)
            if (hasInterests) {
                viewModelReference.get()?.observeInterests()?.removeObserver(interestsObserver)
            }
            viewModelReference.get()?.getSubscribedFlag()?.removeObserver(layoutObserver)
        }
    }

    /**
     * Requests the next page only when the current value is a Success with at least one item, for
     * the query the view model holds now. Any other value does nothing, for example Loading or
     * results for an older query, so repeated calls while a request is running do not stack
     * refreshes.
     */
    override fun loadMore() {
        if (!autoLoadDone) {
            viewModelReference.get()?.let { viewModel ->
                viewModel.observeArticlesSearch().value?.let {
                    if (it is Resource.Success && !it.data.items.isNullOrEmpty() && isSameQuery(it.data)) {
                        loadingMore = true
                        viewModel.refresh()
                        showLoadingItem()
                    }
                }
            }
        }
    }

    /**
     * Changes the blocks in place and returns the same list. On phones every block gets one
     * column. Otherwise every block gets setColumns(2) and article cards switch to Grid mode,
     * while other blocks such as headers keep their model unchanged.
     */
    override fun applyLayout(result: List<FlowBlock>): List<FlowBlock> {
        if (AppContext.isPhone()) {
            for (item in result) {
                item.setColumns(1)
            }
        } else {
            for (item in result) {
                (item.model as? ArticleCard)?.let {
                    it.layoutMode = ArticleLayoutModes.Grid
                }
                item.setColumns(2)
            }
        }
        return result
    }

    /**
     * Returns an empty list when the view model is gone, when getOrNull yields no data, or when
     * the data belongs to another query than the current one. A null items list also gives an
     * empty list. Otherwise the model's own items list is returned, not a copy.
     */
    fun currentArticles() : List<ArticleModel> {
        val result = viewModelReference.get()?.observeArticlesSearch()?.value?.getOrNull()
        if (result == null || !isSameQuery(result)) {
            return ArrayList()
        }
        return result.items ?: ArrayList()
    }

    /**
     * Builds the search-only view types: 19 (publications carousel), -5 (placeholder), 20 (sorting
     * spinner), 21 (interests carousel) and 22 (load stories). Every other type is built by
     * ThreadAdapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder<*> {
        return when (viewType) {
            19 -> {
                val view = object : PublicationsSectionView(parent.context, null) {
                    override fun createAdapter(baseUrl: String, pageSize: Point, mode: NewspaperFilter.Mode): PublicationsCarouselAdapter {
                        return PublicationsCarouselItem(this, baseUrl, pageSize, mode, baseUrl, pageSize, true, subscription, mode)
                    }
                    override fun getLayoutId() = R.layout.publications_viewpager2_nested_carousel_view
                }
                // The holder is its own publications observer. bind registers it and recycle
                // removes it, so only holders that are currently bound receive updates. Binding
                // again with the same owner hands LiveData the same observer, which it accepts
                // without adding a duplicate.
                object: ArticleViewHolder<SearchResultsArticlesView.PublicationsCarouselModel>(view), Observer<Resource<PublicationsSearchResult>> {
                    override fun bind(
                        service: Service,
                        model: SearchResultsArticlesView.PublicationsCarouselModel,
                        listener: ArticleListener,
                        layoutSpec: AdapterLayoutSpec?,
                        layoutManager: ArticlePreviewLayoutManager,
                        mode: ArticleLayoutModes.ArticleListMode
                    ) {
                        val viewModel = viewModelReference.get()
                        val lifecycleOwner = lifecycleOwnerReference.get()
                        if (viewModel != null && lifecycleOwner != null) {
                            viewModel.observePublicationsSearch().observe(lifecycleOwner, this)
                        }
                    }

                    override fun recycle() {
                        viewModelReference.get()?.observePublicationsSearch()?.removeObserver(this)
                    }

                    override fun onChanged(data: Resource<PublicationsSearchResult>) {
                        if (data is Resource.Success) {

                            // Null data or a null newspapers result becomes an empty list, so the
                            // carousel is still updated rather than skipped.
                            val newspapers = data.getOrNull()?.newspapers?.getOrNull() ?: emptyList()
                            val newspapersSubscriptionItems = newspapers.map { publication ->
                                HubItemView.Publication(
                                    HubItem.Newspaper(publication, true)
                                )
                            }

                            val adapter = view.getItemsRecycler().adapter

                            val profileId = viewModelReference.get()?.getProfileId() ?: ""

                            // For the same profile, the existing carousel adapter gets the new
                            // items. For a different profile, or when the recycler's adapter is
                            // not a PublicationsCarouselAdapter, the carousel is rebuilt through
                            // showItems.
                            if (adapter is PublicationsCarouselAdapter && adapter.profileId == profileId) {
                                adapter.updateItems(newspapersSubscriptionItems)
                            } else {
                                // This is the key saveCarouselState writes, so the rebuilt
                                // carousel gets back the scroll state saved when a holder was
                                // recycled.
                                val carouselListState = viewModelReference.get()?.getSavedState()?.get("publicationsCarousel")
                                view.showItems(newspapersSubscriptionItems, profileId, carouselListState)
                            }
                        }
                    }
                }
            }
            -5 -> {
                // The placeholder's image background is cast to AnimatedVectorDrawable and started
                // here, once at creation, not on each bind.
                val view = ViewUtils.getLayoutInflater(parent).inflate(R.layout.article_placeholder, parent, false)
                (view.findViewById<View>(R.id.article_placeholder_image).background as AnimatedVectorDrawable).start()
                ShowMoreViewHolder(view)
            }
            20 -> {
                val view = ViewUtils.getLayoutInflater(parent).inflate(R.layout.sorting_item_for_articles, parent, false)
                object : ArticleViewHolder<SearchResultsArticlesView.SortingModel>(view) {
                    override fun bind(
                        service: Service,
                        model: SearchResultsArticlesView.SortingModel,
                        listener: ArticleListener,
                        layoutSpec: AdapterLayoutSpec?,
                        layoutManager: ArticlePreviewLayoutManager,
                        mode: ArticleLayoutModes.ArticleListMode
                    ) {
                        // The spinner is rebuilt on every bind. When the view model is gone
                        // nothing is set up, and the recycled view keeps whatever it showed
                        // before.
                        val viewModel = viewModelReference.get()
                        viewModel?.let {
                            val holder = this
                            val currentSortOrder = viewModel.getSortOrder()
                            val options = listOf(
                                SortingOption(SortOrder.Relevance, view.context.getString(R.string.most_relevant)),
                                SortingOption(SortOrder.Date, view.context.getString(R.string.most_recently_published))
                            )
                            // Shared with the spinner adapter and listener, which update it on selection
                            val selection = Ref.IntRef()
                            // A sort order missing from options gives -1 and falls back to index
                            // 0, Relevance; for example Date maps to index 1.
                            selection.element = options.indexOfFirst { option -> option.sorting == currentSortOrder }
                            if (selection.element < 0) {
                                selection.element = 0
                            }

                            val spinnerAdapter = SortingSpinnerAdapter(selection, options, itemView.context, R.layout.sorting_spinner_item, options, holder)
                            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            // The adapter is installed before setSelection so that the index
                            // refers to its options.
                            itemView.findViewById<Spinner>(R.id.publications_sorting_spinner).apply {
                                adapter = spinnerAdapter
                                setSelection(selection.element, false)
                                onItemSelectedListener = SortingItemSelectedListener(spinnerAdapter, selection, holder)
                            }
                        }
                    }

                    // bind registers nothing, so recycling has nothing to release.
                    override fun recycle() = Unit
                }
            }
            21 -> {
                // Built once per holder: the horizontal carousel, its InterestsAdapter and the
                // scroll listener live as long as the holder, and bind only attaches the observer
                // and restores scroll state.
                val interestsLayoutView = LayoutInflater.from(parent.context).inflate(R.layout.viewpager2_nested_interests, parent, false)
                val interestsCarousel = interestsLayoutView.findViewById<RecyclerView>(R.id.nested_interests_carousel).apply {
                    layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                }
                val listener = InterestsCarouselListener()
                listener.callback = object : InterestsCarouselListener.Callback {
                    // setInterestsUpdated(true) runs even when the view model is gone and
                    // addInterest was skipped.
                    override fun onInterestSelected(interest: Interest) {
                        viewModelReference.get()?.addInterest(interest)
                        ServiceLocator.getInstance().userSettings.setInterestsUpdated(true)
                    }

                    // BitmapCallbackTarget passes its third and fourth arguments, here size and
                    // Int.MIN_VALUE, to CustomTarget as width and height. The request is scoped to
                    // the parent's context.
                    override fun loadImage(url: String, size: Int, callback: (Bitmap) -> Unit) {
                        val request = Glide.with(parent.context).asBitmap().load(url)
                        request.into(BitmapCallbackTarget(callback, size, size, Int.MIN_VALUE))
                    }
                }

                val adapter = InterestsAdapter(listener, true)
                interestsCarousel.adapter = adapter
                interestsLayoutView.setNestedScrollingEnabled(false)
                // Checked on every scroll event, so loadMoreInterests is called again each time
                // while fewer than 20 items remain: 19 remaining triggers it and 20 does not. A
                // negative count from RecyclerViewUtils ends the check without loading.
                interestsCarousel.addOnScrollListener(object: RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val remainingCount = RecyclerViewUtils.remainingItemCount(recyclerView).takeIf { it >= 0 } ?: return
                        if (remainingCount < 20) {
                            viewModelReference.get()?.loadMoreInterests()
                        }
                    }
                })
                // Like the publications holder, this one observes interests only between bind and
                // recycle.
                object: ArticleViewHolder<SearchResultsArticlesView.InterestsCarouselModel>(interestsLayoutView), Observer<Resource<List<Interest>>> {
                    override fun bind(
                        service: Service,
                        model: SearchResultsArticlesView.InterestsCarouselModel,
                        listener: ArticleListener,
                        layoutSpec: AdapterLayoutSpec?,
                        layoutManager: ArticlePreviewLayoutManager,
                        mode: ArticleLayoutModes.ArticleListMode
                    ) {
                        val viewModel = viewModelReference.get()
                        val lifecycleOwner = lifecycleOwnerReference.get()
                        if (viewModel != null && lifecycleOwner != null) {
                            viewModel.observeInterests().observe(lifecycleOwner, this)
                        }
                        // The key is "interestsCarousel" + hasPublications, which gives
                        // "interestsCarouseltrue" or "interestsCarouselfalse". saveCarouselState
                        // writes the same key, so each list variant keeps its own position. When
                        // the view model is gone, null is passed to onRestoreInstanceState.
                        interestsCarousel.layoutManager?.let {
                            val carouselListState = viewModel?.getSavedState()?.get("interestsCarousel" + hasPublications)
                            it.onRestoreInstanceState(carouselListState)
                        }
                    }

                    // Only Success updates the carousel, and null data is submitted as an empty
                    // list.
                    override fun onChanged(data: Resource<List<Interest>>) {
                        if (data is Resource.Success) {
                            val loadMore = InterestsLoadMoreCallback.INSTANCE
                            adapter.submit(data.getOrNull() ?: emptyList(), false, false, loadMore)
                        }
                    }

                    override fun recycle() {
                        viewModelReference.get()?.observeInterests()?.removeObserver(this)
                    }
                }
            }
            22 -> {
                val view = ViewUtils.getLayoutInflater(parent).inflate(R.layout.search_load_stories, parent, false)

                object : ArticleViewHolder<SearchResultsArticlesView.LoadStoriesModel>(view) {
                    override fun bind(service: Service, model: SearchResultsArticlesView.LoadStoriesModel, listener: ArticleListener, layoutSpec: AdapterLayoutSpec?, layoutManager: ArticlePreviewLayoutManager, mode: ArticleLayoutModes.ArticleListMode) {
                        // The click listener is replaced on every bind. It reads onLoadMore at
                        // click time, so a value assigned to onLoadMore after binding still takes
                        // effect.
                        itemView.findViewById<TextView>(R.id.load_stories).setOnClickListener {
                            onLoadMore?.invoke()
                        }
                    }

                    override fun recycle() = Unit

                }
            }


            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Carousel state is saved each time onViewRecycled runs, after the base handling.
     */
    override fun onViewRecycled(holder: ArticleViewHolder<*>) {
        super.onViewRecycled(holder)
        saveCarouselState(holder)
    }

    /**
     * Only types 19 and 21 carry scroll state. The cast for 19 holds because onCreateViewHolder builds a
     * PublicationsSectionView for that type.
     */
    fun saveCarouselState(holder: ArticleViewHolder<*>) {
        val viewType = holder.itemViewType
        if (viewType == 19) {
            val carouselContainer = holder.itemView as PublicationsSectionView
            // Written under the same key the publications holder reads in onChanged.
            viewModelReference.get()?.getSavedState()?.put("publicationsCarousel", carouselContainer.recyclerState)
        } else if (viewType == 21) {
            val carousel = holder.itemView.findViewById<RecyclerView>(R.id.nested_interests_carousel)
            // The key carries hasPublications to match the read in the interests holder's bind. A
            // carousel with no layout manager stores null.
            viewModelReference.get()?.getSavedState()?.put("interestsCarousel" + hasPublications, carousel.layoutManager?.onSaveInstanceState())
        }
    }

    /**
     * Compares against the view model's current query value; when the view model is gone the
     * comparison is against null.
     */
    fun isSameQuery(result: ArticlesSearchResult): Boolean {
        return result.query == viewModelReference.get()?.getSearchQuery()?.value
    }

    fun prepareResults(result: List<ArticleModel>) : List<FlowBlock>{
        // When the view model is gone, an empty country and null ids are passed. The converted
        // blocks then get their columns from applyLayout.
        val processedItems = convertToViewFlowBlocks(result, viewModelReference.get()?.getCountry() ?: "", viewModelReference.get()?.getSelectedIds())
        return applyLayout(processedItems)
    }

    fun isSortingBlock(block: FlowBlock?): Boolean = block?.model is SearchResultsArticlesView.SortingModel

    fun removeSearchStoriesHeader() {
        // Acts only when the first block is a SEARCH_PUBLICATIONS header. It then drops the two
        // leading blocks that collectHeaderBlocks keeps as a pair, removing index 0 twice because
        // the second block shifts down.
        if (hasPublicationsHeader()) {
            mData.removeAt(0)
            mData.removeAt(0)
            headerCount -= 2
            notifyItemRangeRemoved(0, 2)
        }
    }

    fun removeInterestsBlocks() {
        val headerPosition = mData.indexOfFirst { isInterestsHeaderBlock(it) }
        val carouselPosition = mData.indexOfFirst { isInterestsCarouselBlock(it) }
        // When the carousel sits directly after its header, both go in one range removal, carousel
        // first so the header's index stays valid. For example, header 2 and carousel 3 removes 3,
        // then 2, and notifies the range (2, 2).
        if (headerPosition >= 0 && carouselPosition == headerPosition + 1) {
            mData.removeAt(carouselPosition)
            mData.removeAt(headerPosition)
            headerCount -= 2
            notifyItemRangeRemoved(headerPosition, 2)
        } else {
            // When they are apart, or only one exists, each is removed and notified alone. The
            // carousel is looked up again because removing the header shifts it: a carousel at 5
            // after a header at 2 is found at 4.
            if (headerPosition >= 0) {
                mData.removeAt(headerPosition)
                headerCount--
                notifyItemRemoved(headerPosition)
            }
            val carouselPosition = mData.indexOfFirst { isInterestsCarouselBlock(it) }
            if (carouselPosition >= 0) {
                mData.removeAt(carouselPosition)
                headerCount--
                notifyItemRemoved(carouselPosition)
            }
        }
    }

    /**
     * Drops the first load-stories block, if any. headerCount is untouched because
     * addLoadStoriesItem does not count that block.
     */
    fun removePublicationsBlock() {
        val publicationsLoadPosition = mData.indexOfFirst { it?.model is SearchResultsArticlesView.LoadStoriesModel }
        if (publicationsLoadPosition != -1) {
            mData.removeAt(publicationsLoadPosition)
            notifyItemRemoved(publicationsLoadPosition)
        }
    }

    fun updateData(keepInterestsAndHeader: Boolean) {
        if (hasPublications) {
            // Without keepInterestsAndHeader no stories header is collected, so headerCount drops
            // once for each stories header in the list. The load-stories block is never collected,
            // so it is discarded here too.
            val headers = collectHeaderBlocks(keepInterestsAndHeader)
            if (!keepInterestsAndHeader) {
                mData.forEach {
                    if (isSearchStoriesBlock(it)) {
                        headerCount--
                    }
                }
            }
            // The kept blocks are taken from the front of the list, so only the tail from
            // headers.size is reported as removed. For example, 10 blocks with 4 kept reports
            // positions 4 to 9.
            val oldSize = mData.size
            val removedCount = oldSize - headers.size
            mData.clear()
            mData.addAll(headers)
            if (removedCount > 0) {
                notifyItemRangeRemoved(headers.size, removedCount)
            }
        } else {
            if (keepInterestsAndHeader) {
                val preserve = ArrayList<FlowBlock>()
                // Without publications, only sorting blocks can be kept; the destructured first
                // half of partition holds them.
                val (sortingBlocks) = mData.partition { isSortingBlock(it) }
                preserve.addAll(sortingBlocks)
                val removedCount = mData.size - preserve.size
                mData.clear()
                mData.addAll(preserve)
                if (removedCount > 0) {
                    notifyItemRangeRemoved(preserve.size, removedCount)
                }
            } else {
                // For a full clear, headerCount loses one if a sorting block was present, and
                // notifyDataSetChanged stands in for a range notification.
                val hasSortingBlock = mData.any { isSortingBlock(it) }
                if (hasSortingBlock) {
                    headerCount--
                }
                mData.clear()
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Gathers the leading blocks in fixed order. First come the two blocks at 0 and 1 when the
     * list starts with a publications header. Next comes an interests header directly followed by
     * its carousel. Last, and only when keepInterests is set, comes a stories header right after
     * them. Nothing deeper in the list is collected. For example, [pub header, pub carousel,
     * interests header, interests carousel, stories header, article] gives 5 blocks with true and
     * 4 with false.
     */
    fun collectHeaderBlocks(keepInterests: Boolean): List<FlowBlock> {
        val result = ArrayList<FlowBlock>()
        var i = 0

        if (hasPublicationsHeader()) {
            result.add(mData[0])
            result.add(mData[1])
            i = 2
        }

        // Both indices must exist before the pair is read. An interests header that is not
        // followed directly by its carousel is not kept, and the stories check then looks at the
        // header's position.
        if (mData.size > i + 1) {
            val interestsBlock = mData[i]
            val carouselBlock = mData[i + 1]

            if (isInterestsHeaderBlock(interestsBlock) && isInterestsCarouselBlock(carouselBlock)) {
                result.add(interestsBlock)
                result.add(carouselBlock)
                i += 2
            }
        }

        if (keepInterests && mData.size > i) {
            val block = mData[i]
            if (isSearchStoriesBlock(block)) {
                result.add(block)
            }
        }

        return result
    }

    fun isInterestsCarouselBlock(block: FlowBlock?): Boolean {
        return block?.model is SearchResultsArticlesView.InterestsCarouselModel
    }

    fun isInterestsHeaderBlock(block: FlowBlock?): Boolean {
        val header = block?.model as? SearchHeaderModel
        return header?.type == SearchHeaderModel.Type.SEARCH_INTERESTS
    }

    /**
     * Looks at the adapter passed in, not this one. It is true when that adapter's mData holds
     * nothing beyond what collectHeaderBlocks(true) keeps: 5 kept blocks in a list of 5 gives
     * true, and in a list of 6 gives false.
     */
    fun isListComplete(adapter: SearchResultsArticlesAdapter): Boolean {
        val currentIndex = adapter.collectHeaderBlocks(true).size
        val totalArticlesInList = adapter.mData.size
        return totalArticlesInList <= currentIndex
    }

    /**
     * Only the first block is checked, and an empty list gives false.
     */
    fun hasPublicationsHeader() : Boolean {
        val header = mData.firstOrNull()?.model as? SearchHeaderModel
        return header?.type == SearchHeaderModel.Type.SEARCH_PUBLICATIONS
    }

    fun isSearchStoriesBlock(block: FlowBlock?): Boolean {
        return ((block?.model as? SearchHeaderModel)?.type == SearchHeaderModel.Type.SEARCH_STORIES)
    }

    /**
     * toString returns the label, so anything that renders the option through toString shows the
     * localized description.
     */
    class SortingOption(val sorting: SortOrder, val description: String) {
        override fun toString(): String {
            return description
        }
    }

    /**
     * Appends a stories header at the end of mData when the adapter has publications, or a sorting
     * block otherwise, unless one is already there. Returns 1 when a block was added and 0
     * otherwise, and adds the same number to headerCount. No notification is sent, so the caller
     * must report the insert.
     */
    fun addSearchHeader(adapter: SearchResultsArticlesAdapter): Int {
        var addedItem = 1
        if (adapter.hasPublications) {
            if (adapter.mData.none { isSearchStoriesBlock(it) }) {
                adapter.mData.add(FlowBlock(SearchHeaderModel(SearchHeaderModel.Type.SEARCH_STORIES)))
            } else {
                addedItem = 0
            }
        } else {
            if (adapter.mData.none { isSortingBlock(it) }) {
                adapter.mData.add(FlowBlock(SearchResultsArticlesView.SortingModel()))
            } else {
                addedItem = 0
            }
        }
        adapter.headerCount += addedItem
        return addedItem
    }

    fun addLoadStoriesItem(adapter: SearchResultsArticlesAdapter) {
        // Only lists with publications get the load-stories block. At most one is added, at the
        // end, with an insert notification, and headerCount is left unchanged;
        // removePublicationsBlock takes it out again.
        if (adapter.hasPublications) {
            val result = adapter.viewModelReference.get()?.observeArticlesSearch()?.value
            // Offer loading stories while the search is running or the results belong to another query
            val needAddLoadMoreItem = result is Resource.Loading || (result is Resource.Success && !adapter.isSameQuery(result.data))
            if (needAddLoadMoreItem) {
                if (adapter.mData.none { it?.model is SearchResultsArticlesView.LoadStoriesModel }) {
                    adapter.mData.add(FlowBlock(SearchResultsArticlesView.LoadStoriesModel()))
                    adapter.notifyItemInserted(adapter.mData.size - 1)
                }
            }
        }
    }

}
