package app.reader.mobile.core.viewcontroller

import android.os.Bundle
import app.reader.page.ReaderPage

/* The user's library. Each keeps the arguments it is built with. */

class LibraryViewController(arguments: Bundle?) : ReaderPage(arguments)
