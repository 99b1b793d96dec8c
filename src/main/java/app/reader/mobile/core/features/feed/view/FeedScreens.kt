package app.reader.mobile.core.features.feed.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.android.base.reader.feed.ui.sources.FlowDataSource
import app.android.base.reader.feed.ui.sources.HomeFeedDataSource
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.core.catalog.CatalogProvider
import app.news.mobile.client.locator.ServiceLocator
import app.publications.home.NewspaperPagePresenter
import app.reader.HostContext
import app.reader.page.ReaderPage
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.flows.DataProviderView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/* The feed screens, modern and alternate: the part of the feed named in the arguments. */

class AlternateFeedViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View = feedView(context, ArticleListMode.SmartFlow,
        arguments?.getString(NativeFlowPresenter.SECTION_TITLE), feedFilter(arguments))
}

class FeedViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View = feedView(context, ArticleListMode.TopNews,
        arguments?.getString(NativeFlowPresenter.SECTION_TITLE), feedFilter(arguments))
}

/** The server's query for the articles argument keys name: by section, tag, source, likeness, channel or opinion. */
private val FEED_FILTERS = linkedMapOf(NativeFlowPresenter.SECTION_ID to "section", NativeFlowPresenter.FEED_TAG to "tag",
    NativeFlowPresenter.FEED_SOURCE to "source", NativeFlowPresenter.FEED_SIMILAR_TO to "similar",
    NativeFlowPresenter.FEED_CHANNEL to "channel", NativeFlowPresenter.FEED_OPINION to "opinion")

private fun feedFilter(arguments: Bundle?): String? = FEED_FILTERS.entries
    .firstOrNull { arguments?.getString(it.key) != null }
    ?.let { it.value + "=" + Uri.encode(arguments!!.getString(it.key)) }

/**
 * A native flow showing the current service's home feed (filter null) or a part of it,
 * under its title, from source when one is given; the host's presenter acts on its taps.
 * Analytics is told which was opened. A source's feed, by its title, leads to its newspaper's page.
 */
fun feedView(context: Context, mode: ArticleListMode, title: String?, filter: String?, source: FlowDataSource? = null): View {
    val host = context as HostContext
    val analytics = ServiceLocator.getInstance().analytics
    if (filter == null) analytics.trackHomeLatestNewsScreen(host) else analytics.trackFeedFlowScreen(host)
    val flow = NativeSmartFlow(context, mode)
    val feed = DataProviderView(flow, mode, NativeFlowPresenter(context as HostContext), null,
        ArticlePreviewLayoutManager(context, 0, 1), false)
    feed.setTitle(title)
    feed.searchView.setOnClickListener { host.show(ServiceLocator.getInstance().screenFactory.createSearchScreen(null)) }
    val service = ServiceLocator.getInstance().serviceManager.currentService
    feed.setDataSource(source ?: HomeFeedDataSource(service, filter))
    if (filter?.startsWith("source=") == true) {
        feed.titleView.setOnClickListener { openNewspaperPage(host, service, title) }
    }
    flow.addView(feed)
    return flow
}

/** Shows the page of the catalog's newspaper of that title, once the catalog is at hand. */
private fun openNewspaperPage(host: HostContext, service: Service, title: String?) {
    Single.fromCallable { CatalogProvider.getCatalog(service, false).newspapers.first { it.title == title } }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ host.show(ServiceLocator.getInstance().screenFactory.createDetailsScreen(NewspaperPagePresenter.arguments(it.cid))) },
            { it.printStackTrace() })
}
