package app.reader.mobile.core.promo.home

import android.app.Application
import android.content.Context
import android.view.View
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.news.mobile.client.locator.ServiceLocator
import app.publications.home.HomeFeedPresenter
import app.publications.home.HomeScreenViewModel
import app.reader.HostContext
import app.reader.mobile.core.features.feed.view.feedView
import app.reader.page.ReaderPage
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.flows.DataProviderView

/**
 * The home screen, the first page the app shows: the home feed of the current service, run by
 * its presenter, and the home screen's view model.
 */
class HomeViewController : ReaderPage(null) {
    lateinit var presenter: HomeFeedPresenter
    lateinit var viewModel: HomeScreenViewModel

    override fun createView(context: Context): View {
        val service = ServiceLocator.getInstance().serviceManager.currentService
        presenter = HomeFeedPresenter(service)
        viewModel = HomeScreenViewModel(context.applicationContext as Application, service)
        viewModel.load()
        val flow = feedView(context, ArticleListMode.TopNews, context.getString(R.string.home_feed_title), null, presenter.source)
        return presenter.attach(context as HostContext, flow, (flow as NativeSmartFlow).getChildAt(0) as DataProviderView)
    }
}
