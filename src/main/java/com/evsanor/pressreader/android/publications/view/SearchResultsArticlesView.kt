/*
 * Shows article search results in a themed grid and turns taps on those results into navigation
 * calls. bind connects a RecyclerView to a SearchResultsArticlesAdapter backed by a
 * HomeScreenModel. It also observes the model's home-feed section and status LiveData, and stores
 * an onClear closure that removes those observers again. The showingAllResults flag chooses which
 * status stream is observed, which key the scroll position is saved under, and what is written to
 * the reading settings when an article opens. The model, lifecycle owner and see-all listener are
 * held only weakly. onDetachedFromWindow saves child and scroll state into the model before
 * running onClear.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Resource
import app.news.mobile.client.data.article.Article
import app.reader.model.ArticleImage
import app.reader.client.core.data.catalog.NewspaperCategory
import app.reader.model.flow.layout.ArticleInfo
import app.reader.client.core.helpers.SpanHelper
import app.nav.ActivityEvents
import app.nav.IssueNavigator
import app.reader.client.core.reading.nativeflow.ArticleNavigator
import app.reader.client.core.reading.nativeflow.ArticleScreen
import app.reader.feed.ui.model.Comment
import app.article.pages.PageSetRequest
import app.client.core.shared.feed.ui.models.ArticleModel
import app.reader.client.core.reading.nativeflow.items.FlowItemModel
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener
import app.article.preview.ArticleViewHolder
import app.reader.client.core.search.listeners.ArticleNavigatorListener
import app.reader.client.core.search.listeners.ItemsObserver
import app.publications.home.HomeScreenModel
import app.reader.client.core.search.pager.ArticleOpenCallback
import app.reader.client.core.search.pager.SearchPagerSection
import app.reader.client.core.search.pager.SearchPagerSeeAllListener
import app.news.mobile.client.locator.ServiceLocator
import app.reader.opinion.OpinionEvent
import app.reader.client.core.ui.decoration.SpacingDecoration
import app.news.mobile.client.util.common.AppContext
import app.routing.stack.ScreenRouter
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo
import com.evsanor.pressreader.android.publications.adapter.SearchResultsArticlesAdapter
import com.evsanor.pressreader.android.reading.nativeflow.flows.FlowBlockListView
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection
import java.lang.ref.WeakReference
import java.util.Date

/**
 * The adapter receives this view along with the model, and many ExtendedFlowListener callbacks
 * below are empty. The FrameLayout is built on a dark home-feed theme wrapper, so the activity
 * must also be a Context or the cast fails at construction.
 */
class SearchResultsArticlesView(val activity: ActivityEvents) : FrameLayout(ContextThemeWrapper(activity as Context, R.style.Theme_Pressreader_DarkHomefeed)), ExtendedFlowListener {

    companion object {
        /**
         * Zero is passed in every flag slot this view uses: the preview layout manager,
         * showArticle and showPageSet.
         */
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Both views are looked up in init from the inflated layout, so bind and the detach hook can
     * use them without null checks.
     */
    private lateinit var loadingStatusView: SearchResultsAllStatusView
    private lateinit var itemsRecycler: RecyclerView
    /**
     * Stays null until bind, so the menu, click, comment and page-set callbacks do nothing before
     * bind.
     */
    private var articleNavigator: ArticleNavigator? = null
    /**
     * Stays null until bind; onDetachedFromWindow skips saving child state while it is null.
     */
    private var adapter: SearchResultsArticlesAdapter? = null

    /**
     * Set by bind, then invoked and cleared on detach, so the teardown for one bind runs once.
     */
    var onClear: (() -> Unit)? = null
    private var showingAllResults: Boolean = false
    /**
     * When null, handlers fall back: onCategorySelected uses IssueNavigator.routerFor(context),
     * while section and article-detail navigation use activity.getMainRouter().
     */
    var currentRouter: ScreenRouter? = null
    /**
     * Weak so this view does not keep the model alive; every use goes through get() with safe
     * calls, so a collected model makes those calls do nothing.
     */
    private var viewModelRef = WeakReference<HomeScreenModel>(null)
    private var lifecycleOwnerRef = WeakReference<LifecycleOwner>(null)
    private var seeAllListenerRef = WeakReference<SearchPagerSeeAllListener>(null)

    /**
     * Gives "articlesTabtrue" or "articlesTabfalse", so the two result modes keep separate scroll
     * positions in the model's saved-state map.
     */
    private fun getViewStateKey() : String {
        return "articlesTab$showingAllResults"
    }

    init {
        // Inflating with this as root attaches the layout as a child and returns this frame, which
        // is why findViewById on it finds the children.
        val view = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_Pressreader_DarkHomefeed))
                .inflate(R.layout.search_results_articles_view, this)
        view?.apply {
            loadingStatusView = findViewById(R.id.search_results_articles_loading_status_view)
            itemsRecycler = findViewById(R.id.search_results_articles_items_view)
        }
        clipToPadding = false
    }

    /**
     * Call before bind and keep unchanged until detach: bind passes the value to the adapter and
     * picks a status stream with it, and onClear reads it again to remove from the same stream.
     */
    fun setShowingAllResults(showingAllResults: Boolean) {
        this.showingAllResults = showingAllResults
    }

    /**
     * Opens the full detail screen with no translation, unlike the anchor overload, which goes
     * through ArticleNavigator.
     */
    override fun onArticleClick(article: Article?, topImage : ArticleImage?) {
        openArticle(article, topImage, null)
    }

    override fun onCategorySelected(category: NewspaperCategory) {
        val filter = AppContext.filterFor(category, NewspaperFilter.Sort.Rate)
        // A filter counts as searching if it has a query or any category or country; a filter
        // holding one category gives searching true and false for the last openSearch argument.
        val searching = filter.query != null || !(filter.categories.isEmpty() && filter.countries.isEmpty())
        val router = currentRouter ?: IssueNavigator.routerFor(context)
        ServiceLocator.getInstance().navigationController.openSearch(router, filter, searching, !searching)
    }

    override fun onArticleMenuClick(article: Article?, anchor: View?) {
        // Same call as onArticleClick below, except that the last argument is true here.
        articleNavigator?.showArticle(article, DEFAULT_FLAGS, 0, anchor, false, true)
    }

    override fun onArticleClick(article: Article?, anchor: View?) {
        articleNavigator?.showArticle(article, DEFAULT_FLAGS, 0, anchor, false, false)
    }

    /**
     * Uses the activity's top router, unlike the handlers that prefer currentRouter.
     */
    override fun onOpenLibrary() {
        ServiceLocator.getInstance().navigationController.openLibrary(activity.getTopRouter(), false, false, null)
    }

    override fun openHomeFeedSection(section: HomeFeedSection?) {
        // A null section, or a type matching neither branch, does nothing.
        if (section == null) return
        // Section type codes: a topic (7) carries ids joined by "_", 6 opens the section itself
        when (section.type) {
            HomeFeedSection.TOPIC -> {
                // An id such as "x_42" gives cids[1] = "42" and area 42; an id without "_" has no
                // index 1, so toLong is never reached and the access throws.
                val cids = section.id.split(Regex("_")).toTypedArray()
                val settings = ServiceLocator.getInstance().getUserSettings()
                val countryId = settings.getCountryId()!!
                val area = cids[1].toLong()

                val categoryIds = mutableListOf<Int>()
                val mediaTypes = mutableListOf<Int>()
                val newspaperIds = mutableListOf<Long>()
            }

            6 -> {
                ServiceLocator.getInstance().navigationController.openSection(currentRouter ?: activity.getMainRouter(), section)
            }
        }
    }

    /**
     * Builds the adapter, grid and observers for the current showingAllResults value, and records
     * in onClear how to undo the observers.
     */
    fun bind(lifecycleOwner: LifecycleOwner, viewModel: HomeScreenModel, searchPagerSeeAllListener: SearchPagerSeeAllListener) {
        viewModelRef = WeakReference(viewModel)
        lifecycleOwnerRef = WeakReference(lifecycleOwner)
        seeAllListenerRef = WeakReference(searchPagerSeeAllListener)
        val activityContext = ContextThemeWrapper(context, R.style.Theme_Pressreader_DarkHomefeed)
        val layout = ArticlePreviewLayoutManager(activityContext, DEFAULT_FLAGS, DEFAULT_FLAGS)
        adapter = SearchResultsArticlesAdapter(
                layout,
                this,
                viewModel,
                lifecycleOwner,
                showingAllResults
        ).apply {
            // ItemsObserver is told about adapter data changes together with this view and the
            // recycler.
            registerAdapterDataObserver(ItemsObserver(this@SearchResultsArticlesView, itemsRecycler))
        }
        val multiColumn = AppContext.isMultiColumn()
        val rssColumnTv = TypedValue()
        // Resolves the integer resource into the TypedValue, whose data field then holds the
        // column count.
        context.resources.getValue(R.integer.rss_column_count, rssColumnTv, true)
        // With a column count of 3, multi-column mode gives SpacingDecoration(3), and
        // single-column mode gives SpacingDecoration(1).
        val space = if (multiColumn) rssColumnTv.data else 1
        itemsRecycler.apply {
            if (itemDecorationCount > 0) {
                (0 until itemDecorationCount).forEach {
                    itemsRecycler.removeItemDecorationAt(it)
                }
            }
            addItemDecoration(SpacingDecoration(space))
        }
        // The grid always uses the resource's column count; the span lookup gets multiColumn, the
        // adapter and that same count to size each item.
        val spanCount = rssColumnTv.data
        val manager = GridLayoutManager(context, spanCount)
        manager.spanSizeLookup = SpanHelper.createSpanSizeLookup(multiColumn, adapter!!, rssColumnTv.data)
        itemsRecycler.layoutManager = manager
        // Restores the position saved on detach under the same key; if there is no entry or no
        // model, null is passed.
        manager.onRestoreInstanceState(viewModelRef.get()?.getSavedState()?.get(getViewStateKey()))
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only vertical movement is reported, and the posted value tells observers which
                // result mode scrolled.
                if (dy != 0) {
                    viewModelRef.get()?.getScrollEvents()?.postValue(showingAllResults)
                }
            }
        }
        itemsRecycler.addOnScrollListener(scrollListener)
        // Around the jump back to the top, the scroll listener is removed and then added again,
        // and the jump happens only while the layout manager is attached to a window.
        adapter?.onLoadMore = {
            itemsRecycler.removeOnScrollListener(scrollListener)
            if (manager.isAttachedToWindow) {
                itemsRecycler.scrollToPosition(0)
            }
            itemsRecycler.addOnScrollListener(scrollListener)
        }
        itemsRecycler.adapter = adapter
        // Consumes the section: after opening it, the LiveData is reset to null, so a later
        // redelivery does not reopen it, and the null is skipped by let.
        val sectionObserver = Observer<HomeFeedSection?> {
            it?.let {
                openHomeFeedSection(it)
                viewModelRef.get()?.getHomeFeedSection()?.value = null
            }
        }
        viewModel.getHomeFeedSection().observe(lifecycleOwner, sectionObserver)
        // Only non-null resources reach SpanHelper.showStatus, with the "searching" string as its
        // text.
        val statusObserver = Observer<Resource<out Boolean>?> {
            it?.also { r ->
                SpanHelper.showStatus(r, loadingStatusView, context.resources.getString(R.string.searching))
            }
        }
        // The stream chosen here must match the one onClear removes from, since both branch on
        // showingAllResults.
        if (showingAllResults) {
            viewModel.observeAllResultsStatus().observe(lifecycleOwner, statusObserver)
        } else {
            viewModel.observeArticlesStatus().observe(lifecycleOwner, statusObserver)
        }

        // Created last; its listener wraps this view, so navigator events come back through
        // ArticleNavigatorListener.
        articleNavigator = ArticleNavigator(context).apply {
            serviceLocator = ServiceLocator.getInstance()
            listener = ArticleNavigatorListener(this@SearchResultsArticlesView)
        }

        // The status view's button asks the model for more results, if the model is still
        // reachable.
        loadingStatusView.button.setOnClickListener {
            viewModelRef.get()?.loadMore()
        }

        // Captures the exact observer instances created in this bind so they can be removed later,
        // and clears the navigator first.
        onClear = {
            articleNavigator?.clear()
            viewModelRef.get()?.getHomeFeedSection()?.removeObserver(sectionObserver)
            if (showingAllResults) {
                viewModelRef.get()?.observeAllResultsStatus()?.removeObserver(statusObserver)
            } else {
                viewModelRef.get()?.observeArticlesStatus()?.removeObserver(statusObserver)
            }
        }
    }

    override fun onOpinion(opinion: OpinionEvent?) {}

    override fun onOpinionTrend(opinionTrend: String?) {}

    override fun onCommentClick(article: Article?, postId: String?) {
        // Makes a fresh article screen the navigator's screen before showing the comment; the cast
        // expects createArticleScreen to return an ArticleScreen.
        articleNavigator?.apply {
            val articleScreen = createArticleScreen(article, null)
            screen = articleScreen
            (articleScreen as ArticleScreen).showComment(article, postId)
        }
    }

    override fun onSwipeRefresh() {}

    override fun onScrollEnd() {}

    override fun onCommentAdded(article: Article?, comment: Comment?) {}

    override fun openNewspaper(newspaperInfo: NewspaperInfo?, openOnReady: Boolean) {}

    override fun setLastArticleDisplayed(flowBlockListView: FlowBlockListView?, currentArticle: Article?) {}

    /**
     * A data-less row model: the id comes from the instance's hashCode, which is not overridden,
     * key is null, and viewType is a fixed constant. The same applies to the three models below.
     */
    class SortingModel : ArticleModel {
        override fun getItemId(): Long = hashCode().toLong()

        override fun viewType(): Int = 20

        override fun key(): String? = null
    }

    /**
     * Same pattern as SortingModel, with its own viewType constant.
     */
    class InterestsCarouselModel : ArticleModel {
        override fun getItemId(): Long = hashCode().toLong()

        override fun viewType(): Int = 21

        override fun key(): String? = null
    }

    override fun onInterestsUpdated(onlyAddInterests: Boolean) {}

    override fun onArticleDismissed(article: Article?) {}

    /**
     * Same pattern as SortingModel, with its own viewType constant.
     */
    class PublicationsCarouselModel : ArticleModel {
        override fun getItemId(): Long = hashCode().toLong()

        override fun viewType(): Int = 19

        override fun key(): String? = null
    }

    override fun onCollectionSelected(profile: String?, collections: MutableList<Collection>?, collection: Collection?) {}

    override fun onProfileChanged(profileName: String?) {}


    /**
     * Same pattern as SortingModel, with its own viewType constant.
     */
    class LoadStoriesModel : ArticleModel {
        override fun getItemId(): Long = hashCode().toLong()

        override fun viewType(): Int = 22

        override fun key(): String? = null
    }

    override fun onRefresh() {}

    override fun openPageSet(pageSet: PageSetRequest?, anchor: View?) {
        // Forwards the page set with zero in both flag slots.
        articleNavigator?.showPageSet(pageSet, anchor, DEFAULT_FLAGS, DEFAULT_FLAGS)
    }

    override fun onGoToArticleDetails(article: Article?) {
        // Falls back to the main router when no currentRouter is set.
        ServiceLocator.getInstance().navigationController.openArticleFromFeed(currentRouter ?: activity.getMainRouter(), article)
    }

    override fun onItemLongPress(type: FlowItemModel.Type, view: View) {}

    override fun onItemTypeClick(type: FlowItemModel.Type, view: View, cid: String?, title: String?, latestIssueDate: Date?) {
        // "See all" item types
        when (type) {
            // Each see-all type maps to the matching pager section; other types are ignored, as
            // are calls after the listener has been collected.
            FlowItemModel.Type.SeeAllPublications -> {
                seeAllListenerRef.get()?.onSectionRequested(SearchPagerSection.Section.Publications)
            }

            FlowItemModel.Type.SeeAllInterests -> {
                seeAllListenerRef.get()?.onSectionRequested(SearchPagerSection.Section.Interests)
            }

            FlowItemModel.Type.SeeAllArticles -> {
                seeAllListenerRef.get()?.onSectionRequested(SearchPagerSection.Section.Articles)
            }

            else -> {}
        }
    }

    override fun onBackPressed() {}

    override fun onCloseRequested() {}

    /**
     * Order matters: child view state and the scroll position are saved into the model before
     * onClear removes the observers, and onClear is then cleared so it cannot run twice.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        adapter?.let { articlesAdapter ->
            itemsRecycler.apply {
                // childCount covers only the attached children, so only on-screen rows have their
                // state saved.
                val viewsToProcess = childCount
                for (index in 0 until viewsToProcess) {
                    // Every visible child must be an ArticleViewHolder, or this cast throws.
                    articlesAdapter.saveViewState(getChildViewHolder(getChildAt(index)) as ArticleViewHolder<*>)
                }
            }
        }
        viewModelRef.get()?.getSavedState()?.put(getViewStateKey(), itemsRecycler.layoutManager?.onSaveInstanceState())
        onClear?.invoke()
        onClear = null
    }

    fun openArticle(article: Article?, topImage : ArticleImage?, translation: ArticleInfo?) {
        // The callback gets weak references, so it holds neither the model nor the lifecycle owner
        // strongly. The Runnable refreshes the adapter's headers when it is run.
        ServiceLocator.getInstance().navigationController.openArticleDetail(
                activity.getTopRouter(),
                article,
                topImage,
                ArticleOpenCallback(
                        ServiceLocator.getInstance(),
                        lifecycleOwnerRef,
                        viewModelRef
                ),
                null,
                translation,
                Runnable {
                    adapter?.apply {
                        refreshHeaders(headerCount)
                    }
                }
        )
        // Records the current result mode in the reading settings after the detail screen has been
        // requested.
        ServiceLocator.getInstance().readingSettings.setShowingAll(showingAllResults)
    }
}
