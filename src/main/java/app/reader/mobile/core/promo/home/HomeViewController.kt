package app.reader.mobile.core.promo.home

import android.content.Context
import android.view.View
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.reader.mobile.core.features.feed.view.feedView
import app.reader.page.ReaderPage
import com.evsanor.hawgsillustrated.android.R

/** The home screen, the first page the app shows: the home feed of the current service. */
class HomeViewController : ReaderPage(null) {
    override fun createView(context: Context): View =
        feedView(context, ArticleListMode.TopNews, context.getString(R.string.home_feed_title), null)
}
