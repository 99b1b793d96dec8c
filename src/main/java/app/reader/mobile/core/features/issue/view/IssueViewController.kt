/*
 * Builds a vertical screen for one newspaper from the page's arguments: a title that opens the
 * newspaper's details screen, one button per issue date that opens that issue, then one text line
 * per product name. Each tap reaches the host by casting the view's context to HostContext, so
 * createView must be given a context that is one. A date button calls open, which fills in the
 * located issue opener's newspaper id, parsed date and current service, then calls openIssue.
 */
package app.reader.mobile.core.features.issue.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.news.mobile.client.locator.ServiceLocator
import app.publications.home.NewspaperPagePresenter
import app.reader.HostContext
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter
import app.reader.page.ReaderPage

/**
 * A newspaper's issues, each a button that opens it in the reader, and the names of the products
 * on sale for them (NativeFlowPresenter's ISSUE_ arguments).
 */
class IssueViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View {
        val view = LinearLayout(context)
        view.orientation = LinearLayout.VERTICAL
        val title = TextView(context)
        title.text = arguments?.getString(NativeFlowPresenter.ISSUE_TITLE)
        title.textSize = 20f
        // The newspaper's name leads to its details page.
        arguments?.getString(NativeFlowPresenter.ISSUE_CID)?.let { cid -> title.setOnClickListener {
            (context as HostContext).show(ServiceLocator.getInstance().screenFactory.createDetailsScreen(NewspaperPagePresenter.arguments(cid)))
        } }
        view.addView(title)
        // orEmpty turns missing arguments or a missing dates array into no buttons instead of a
        // failure; each button's closure keeps its own date string.
        for (date in arguments?.getStringArray(NativeFlowPresenter.ISSUE_DATES).orEmpty()) {
            val issue = Button(context)
            issue.text = date
            // The button passes its raw date text; it is parsed only when tapped, inside open.
            issue.setOnClickListener { open(context as HostContext, date) }
            view.addView(issue)
        }
        // Products are read as a list rather than an array; when absent, no rows are added.
        for (product in arguments?.getStringArrayList(NativeFlowPresenter.ISSUE_PRODUCTS).orEmpty()) {
            val name = TextView(context)
            name.text = product
            view.addView(name)
        }
        return view
    }

    /**
     * All fields are set before openIssue runs; issueName reuses ISSUE_CID and is null when that
     * argument is absent.
     */
    private fun open(host: HostContext, date: String) {
        val opener = ServiceLocator.getInstance().issueOpener(host)
        opener.issueName = arguments?.getString(NativeFlowPresenter.ISSUE_CID)
        opener.issueDate = IssueDateInfo.parse(date)
        opener.service = ServiceLocator.getInstance().serviceManager.currentService
        opener.openIssue()
    }
}
