package app.reader.mobile.core.content.settings.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* Settings and search screens. Each keeps the arguments it is built with. */

class SearchViewController(arguments: Bundle?) : ReaderPage(arguments)

class SettingsViewController(arguments: Bundle?) : ReaderPage(arguments)
