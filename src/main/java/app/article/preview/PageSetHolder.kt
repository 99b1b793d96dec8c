package app.article.preview

import android.view.View
import android.widget.TextView
import app.article.flows.ArticleListener
import app.article.layout.ArticlePreviewLayoutManager
import app.article.models.PageSetModel
import app.article.pages.ImageServiceConfig
import app.article.pages.PageSet
import app.article.pages.PageSetRequest
import app.reading.modes.ArticleListMode
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView
import common.utils.AppContext
import core.imaging.loading.AvatarLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import services.ServiceLocator

/**
 * Row for a set of saved pages from one issue.
 */
class PageSetHolder(itemView: View) : ArticleViewHolder<PageSetModel>(itemView) {
    val statusView: TextView = itemView.findViewById(R.id.status)
    val pagesAmountView: TextView = itemView.findViewById(R.id.tv_pages_amount)
    val dateView: TextView = itemView.findViewById(R.id.tv_date)
    val pageSetView: PageSetView = itemView.findViewById(R.id.pages_frame)
    val contextMenuView: View = itemView.findViewById(R.id.image_contextMenu)

    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    var service: Service? = null

    override fun bind(service: Service, model: PageSetModel, listener: ArticleListener, layoutSpec: p1.a.a?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: ArticleListMode) {
        this.service = service
        val pageSet = model.pageSet

        // If the newspaper is stored locally with masthead images, the row binds right away.
        // Otherwise the newspaper is loaded first and bound later on the main thread.
        val localNewspaper = ServiceLocator.getInstance().newspaperRepository.findByCid(pageSet.cid)
        val masthead: String?
        val title: String?
        val highlighted: Boolean

        if (localNewspaper == null || localNewspaper.mastheadImages == null) {
            // The subscription is kept in compositeDisposable so that recycle() can dispose it.
            compositeDisposable.add(
                    AppContext.loadNewspaper(service, pageSet.issueId)
                    .map(ServiceMapper(service))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PageSetSuccess(this, pageSet, listener, articlePreviewLayoutManager), PageSetError(this, pageSet, listener, articlePreviewLayoutManager)))
        } else {
            // The pixel height is sent in the image request so the masthead comes back at row
            // size.
            val previewLogoHeight = statusView.context.resources.getDimensionPixelOffset(R.dimen.feed_source_masthead_height)
            // The colour masthead is preferred over the white one. With neither, masthead is null.
            masthead = localNewspaper.mastheadImages?.let {
                when {
                    // For example, a height of 40 px makes the URL end in
                    // "?encoding=png&height=40".
                    it.colorImageId != null -> "${(ImageServiceConfig.current().get() as ImageServiceConfig).baseUrl}${localNewspaper.mastheadImages?.colorImageId}?encoding=png" + String.format("&height=%s", previewLogoHeight)
                    it.whiteImageId != null -> "${(ImageServiceConfig.current().get() as ImageServiceConfig).baseUrl}${localNewspaper.mastheadImages?.whiteImageId}?encoding=png" + String.format("&height=%s", previewLogoHeight)
                    else -> null
                }
            }

            title = localNewspaper.title
            highlighted = localNewspaper.highlighted

            bindPageSet(pageSet, title, masthead, highlighted, listener, articlePreviewLayoutManager)
        }
    }

    override fun recycle() {
        AvatarLoader.clear(pageSetView.context, pageSetView.images)
        compositeDisposable.dispose()
    }

    fun bindPageSet(pageSet: PageSet, title: String?, masthead: String?, highlighted: Boolean, listener: ArticleListener, articlePreviewLayoutManager: ArticlePreviewLayoutManager) {
        pageSetView.setOuterPaddingNeeded(false)
        pageSetView.bind(pageSet.pages, pageSet.bookmarks, highlighted, false, listener, articlePreviewLayoutManager)

        ArticleViewBinder.ArticleBinder.bindSourceTitle(title, masthead, statusView)

        // Uses the singular string for exactly one page and the plural one otherwise. Both are
        // given the count.
        pagesAmountView.text = String.format(pagesAmountView.context.getString(
                if (pageSet.pages.size == 1) R.string.article_flow_bookmarks_page_set_page_amount
                    else R.string.article_flow_bookmarks_page_set_pages_amount), pageSet.pages.size)

        // A set of several pages gets 2dp of right and bottom padding to show the stacked
        // background.
        if (pageSet.pages.size > 1) {
            pageSetView.setPadding(0, 0, AppContext.dpToPx(2), AppContext.dpToPx(2))
            pageSetView.setBackgroundResource(R.drawable.bookmarks_multiple_page_set_background)
        } else {
            pageSetView.setPadding(0, 0, 0, 0)
            pageSetView.setBackgroundResource(android.R.color.transparent)
        }

        // The date comes from the first page, so pages must not be empty.
        dateView.text = pageSet.pages[0].dateLabel

        itemView.setOnClickListener(OpenPageSetClickListener(pageSet, listener))
        // service is read when the click happens, not when the row is bound.
        contextMenuView.setOnClickListener { listener.onContextMenuClick(PageSetRequest(pageSet, service), contextMenuView) }
    }
}
