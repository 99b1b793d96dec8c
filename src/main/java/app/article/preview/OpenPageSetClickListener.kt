/*
 * Opens the newspaper reader at the first page of a page set when the row is tapped.
 */
package app.article.preview

import android.view.View
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.article.pages.PageInfo
import app.news.mobile.client.ui.article.issue.PageSet
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo

class OpenPageSetClickListener(private val pageSet: PageSet, private val listener: ArticleListener) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Any exception, such as an empty page list or an issue date that DATE_FORMAT cannot
        // parse, is swallowed, so the tap then does nothing.
        try {
            val pageInfo = pageSet.pages[0]
            val newspaperInfo = NewspaperInfo()
            newspaperInfo.newspaperId = pageInfo.cid
            newspaperInfo.issueDate = PageInfo.DATE_FORMAT.parse(pageInfo.issueDate)
            newspaperInfo.pageNumber = pageInfo.pageNumber
            listener.openNewspaper(newspaperInfo, true)
        } catch (e: Exception) {
        }
    }

}
