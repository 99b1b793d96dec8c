package app.reader.mobile.core.promo.home

import android.content.Context
import android.view.View
import app.android.base.reader.feed.ui.sources.HomeFeedDataSource
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.news.mobile.client.locator.ServiceLocator
import app.reader.HostContext
import app.reader.page.ReaderPage
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.flows.DataProviderView

/** The home screen, the first page the app shows: the home feed of the current service. */
class HomeViewController : ReaderPage(null) {
    override fun createView(context: Context): View {
        val flow = NativeSmartFlow(context, ArticleListMode.TopNews)
        val feed = DataProviderView(flow, ArticleListMode.TopNews, NativeFlowPresenter(context as HostContext), null,
            ArticlePreviewLayoutManager(context, 0, 1), false)
        feed.setTitle(context.getString(R.string.home_feed_title))
        feed.setDataSource(HomeFeedDataSource(ServiceLocator.getInstance().serviceManager.currentService))
        flow.addView(feed)
        return flow
    }
}
