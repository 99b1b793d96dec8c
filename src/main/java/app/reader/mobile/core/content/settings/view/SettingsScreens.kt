package app.reader.mobile.core.content.settings.view

import android.content.Context
import android.os.Bundle
import android.view.View
import app.reader.HostContext
import app.reader.page.ReaderPage

/* Settings and search screens. Each keeps the arguments it is built with. */

class SearchViewController(arguments: Bundle?) : ReaderPage(arguments) {
    override fun createView(context: Context): View = searchScreen(context as HostContext)
}

class SettingsViewController(arguments: Bundle?) : ReaderPage(arguments)
