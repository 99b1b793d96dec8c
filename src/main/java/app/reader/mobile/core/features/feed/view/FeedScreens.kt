package app.reader.mobile.core.features.feed.view

import android.content.Context
import android.os.Bundle
import android.view.View
import app.android.base.reader.feed.ui.sources.HomeFeedDataSource
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.news.mobile.client.locator.ServiceLocator
import app.reader.HostContext
import app.reader.page.ReaderPage
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter
import com.evsanor.pressreader.android.reading.nativeflow.NativeSmartFlow
import com.evsanor.pressreader.android.reading.nativeflow.flows.DataProviderView

/* The feed screens, modern and alternate: a section's feed, named in the arguments. */

class AlternateFeedViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View = feedView(context, ArticleListMode.SmartFlow,
        arguments?.getString(NativeFlowPresenter.SECTION_TITLE), arguments?.getString(NativeFlowPresenter.SECTION_ID))
}

class FeedViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View = feedView(context, ArticleListMode.TopNews,
        arguments?.getString(NativeFlowPresenter.SECTION_TITLE), arguments?.getString(NativeFlowPresenter.SECTION_ID))
}

/**
 * A native flow showing the current service's home feed (sectionId null) or one of its sections,
 * under its title; the host's presenter acts on its taps.
 */
fun feedView(context: Context, mode: ArticleListMode, title: String?, sectionId: String?): View {
    val flow = NativeSmartFlow(context, mode)
    val feed = DataProviderView(flow, mode, NativeFlowPresenter(context as HostContext), null,
        ArticlePreviewLayoutManager(context, 0, 1), false)
    feed.setTitle(title)
    feed.setDataSource(HomeFeedDataSource(ServiceLocator.getInstance().serviceManager.currentService, sectionId))
    flow.addView(feed)
    return flow
}
