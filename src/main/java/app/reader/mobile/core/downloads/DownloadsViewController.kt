package app.reader.mobile.core.downloads

import android.os.Bundle
import app.reader.page.ReaderPage

/* The downloads screen. Each keeps the arguments it is built with. */

class DownloadsViewController(arguments: Bundle?) : ReaderPage(arguments)
