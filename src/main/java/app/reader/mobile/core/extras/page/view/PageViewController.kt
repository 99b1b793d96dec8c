package app.reader.mobile.core.extras.page.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* A page of text: about, help, support or contact. Each keeps the arguments it is built with. */

class PageViewController(arguments: Bundle?) : ReaderPage(arguments)
