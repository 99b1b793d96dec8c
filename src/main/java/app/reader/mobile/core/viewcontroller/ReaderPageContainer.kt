package app.reader.mobile.core.viewcontroller

import android.content.Context
import android.view.View
import app.reader.page.ReaderPage

/** A page that shows another page inside it, with that page's arguments. */
class ReaderPageContainer(val page: ReaderPage) : ReaderPage(page.arguments) {
    override fun createView(context: Context): View = page.createView(context)
}
