/*
 * Binds a feed row for a saved page set of a newspaper issue, showing thumbnails, the source title
 * or masthead, the page count and the date, with tap and menu actions. bind() uses the newspaper
 * from the local library when it has masthead images and calls bindPageSet() at once. Otherwise it
 * fetches the issue asynchronously and hands the mapped result to MastheadConsumer, or the failure
 * to PageSetError. Those fetches live in compositeDisposable, which recycle() clears together with
 * the loaded thumbnails.
 */
package app.article.preview

import android.view.View
import android.widget.TextView
import adapter.spec.AdapterLayoutSpec
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.news.mobile.client.ui.article.model.IssueModel
import app.article.pages.ImageServiceConfig
import app.news.mobile.client.ui.article.issue.PageSet
import app.article.pages.PageSetRequest
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.views.PageSetView
import app.news.mobile.client.util.common.AppContext
import app.reader.images.AvatarLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.news.mobile.client.locator.ServiceLocator

class PageSetHolder(itemView: View) : ArticleViewHolder<IssueModel>(itemView) {
    @JvmField val statusView: TextView = itemView.findViewById(R.id.status)
    val pagesAmountView: TextView = itemView.findViewById(R.id.tv_pages_amount)
    val dateView: TextView = itemView.findViewById(R.id.tv_date)
    val pageSetView: PageSetView = itemView.findViewById(R.id.pages_frame)
    val contextMenuView: View = itemView.findViewById(R.id.image_contextMenu)

    /**
     * Holds the pending issue fetches that bind() starts for the row currently shown.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Passed to PageSetRequest when the context menu is tapped. bind() overwrites whatever the
     * constructor set.
     */
    var service: Service? = null

    constructor(itemView: View, service: Service?) : this(itemView) {
        this.service = service
    }

    override fun bind(service: Service, model: IssueModel, listener: ArticleListener, layoutSpec: AdapterLayoutSpec?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: ArticleListMode) {
        this.service = service
        val pageSet = model.pageSet

        val localNewspaper = ServiceLocator.getInstance().library.findByCid(pageSet.newspaperId)
        val masthead: String?
        val title: String?
        val rightToLeft: Boolean

        // The local copy is only enough when it has masthead images. A missing newspaper and
        // missing images both go through the network fetch.
        if (localNewspaper == null || localNewspaper.mastheadImages == null) {
            // The subscription is kept in compositeDisposable so that recycle() can cancel it.
            compositeDisposable.add(
                    AppContext.fetchIssue(service, pageSet.issueId)
                    .map(IssueMapper(service))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MastheadConsumer(this, pageSet, listener, articlePreviewLayoutManager), PageSetError(this, pageSet, listener, articlePreviewLayoutManager)))
        } else {
            val mastheadHeight = statusView.context.resources.getDimensionPixelOffset(R.dimen.feed_source_masthead_height)
            // The color masthead wins over the white one. With a height of 48 px, the URL ends in
            // the image id followed by ?encoding=png&height=48. With neither id, masthead stays
            // null.
            masthead = localNewspaper.mastheadImages?.let {
                when {
                    it.colorImageId != null -> "${ImageServiceConfig.current().value!!.baseUrl}${localNewspaper.mastheadImages?.colorImageId}?encoding=png" + String.format("&height=%s", mastheadHeight)
                    it.whiteImageId != null -> "${ImageServiceConfig.current().value!!.baseUrl}${localNewspaper.mastheadImages?.whiteImageId}?encoding=png" + String.format("&height=%s", mastheadHeight)
                    else -> null
                }
            }

            title = localNewspaper.title
            rightToLeft = localNewspaper.rightToLeft

            bindPageSet(pageSet, title, masthead, rightToLeft, listener, articlePreviewLayoutManager)
        }
    }

    override fun recycle() {
        AvatarLoader.clear(pageSetView.context, pageSetView.images)
        // clear(), not dispose(): a disposed CompositeDisposable cancels every later load of the row.
        compositeDisposable.clear()
    }

    fun bindPageSet(pageSet: PageSet, title: String?, masthead: String?, rightToLeft: Boolean, listener: ArticleListener, articlePreviewLayoutManager: ArticlePreviewLayoutManager) {
        pageSetView.setOuterPaddingNeeded(false)
        pageSetView.bind(pageSet.pages, pageSet.bookmarks, rightToLeft, false, listener, articlePreviewLayoutManager)

        ArticleViewBinder.bindSourceTitle(title, masthead, statusView)

        // Uses the singular string for exactly one page and the plural one otherwise, formatted
        // with the page count.
        pagesAmountView.text = String.format(pagesAmountView.context.getString(
                if (pageSet.pages.size == 1) R.string.article_flow_bookmarks_page_set_page_amount
                    else R.string.article_flow_bookmarks_page_set_pages_amount), pageSet.pages.size)

        // Several pages get 2 dp of right and bottom padding over a stacked background. One page
        // resets both, since the view may be reused from a multi-page row.
        if (pageSet.pages.size > 1) {
            pageSetView.setPadding(0, 0, AppContext.dpToPx(2), AppContext.dpToPx(2))
            pageSetView.setBackgroundResource(R.drawable.bookmarks_multiple_page_set_background)
        } else {
            pageSetView.setPadding(0, 0, 0, 0)
            pageSetView.setBackgroundResource(android.R.color.transparent)
        }

        // Reads the first page, so pages must not be empty here.
        dateView.text = pageSet.pages[0].dateLabel

        itemView.setOnClickListener(OpenPageSetClickListener(pageSet, listener))
        // service is read when the menu is tapped, not when the row is bound.
        contextMenuView.setOnClickListener { listener.openPageSet(PageSetRequest(pageSet, service), contextMenuView) }
    }
}
