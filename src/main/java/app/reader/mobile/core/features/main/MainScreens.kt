/*
 * Screens of the main menu, each a ReaderPage built from a Bundle. DetailsViewController chooses
 * between two views: given NEWSPAPER_ID it returns the newspaper page view; otherwise it inflates
 * a layout holding the article's title, source and text. When an article id is present, it also
 * attaches a reporter that follows the view being attached and detached. PromoViewController
 * inflates a campaign layout and hands it, with the campaign id, to a ChannelPresenter.
 */
package app.reader.mobile.core.features.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.NetworkReachability
import app.article.preview.ChannelPresenter
import app.network.ReadArticleReporter
import app.network.ReadArticlesSender
import app.publications.home.NewspaperPagePresenter
import app.publications.home.newspaperPageView
import app.reader.HostContext
import app.reader.page.ReaderPage
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter

/* The main menu's screens. Each keeps the arguments it is built with. */

/** The details of one item: for an article, its title, source and text; for a newspaper, its page. */
class DetailsViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View {
        // The early return means a Bundle holding both a newspaper id and article keys shows only
        // the newspaper page.
        arguments?.getString(NewspaperPagePresenter.NEWSPAPER_ID)?.let { return newspaperPageView(context as HostContext, it) }
        val view = LayoutInflater.from(context).inflate(R.layout.details_view, null)
        view.findViewById<TextView>(R.id.details_title).text = arguments?.getString(NativeFlowPresenter.ARTICLE_TITLE)
        view.findViewById<TextView>(R.id.details_source).text = arguments?.getString(NativeFlowPresenter.ARTICLE_SOURCE)
        view.findViewById<TextView>(R.id.details_text).text = arguments?.getString(NativeFlowPresenter.ARTICLE_TEXT)
        arguments?.getString(NativeFlowPresenter.ARTICLE_ID)?.let {
            // The reporter is registered as an attach-state listener, so it learns when the view
            // enters and leaves the window; with no article id nothing is reported.
            view.addOnAttachStateChangeListener(ReadArticleReporter(it, ReadArticlesSender(NetworkReachability(context))))
        }
        return view
    }
}

/**
 * These three pages override nothing, so each shows the empty FrameLayout from
 * ReaderPage.createView.
 */
class HistoryViewController(arguments: Bundle?) : ReaderPage(arguments)

class OfferViewController(arguments: Bundle?) : ReaderPage(arguments)

class ProfileViewController(arguments: Bundle?) : ReaderPage(arguments)

/** A campaign's landing page, for the campaign the arguments name. */
class PromoViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.campaign_view, null).also {
            // The presenter is not kept here; it is only given the inflated view, a campaign id
            // that may be null, and a flow presenter for the host.
            ChannelPresenter(it, arguments?.getString(ChannelPresenter.CAMPAIGN_ID), NativeFlowPresenter(context as HostContext))
        }
}
