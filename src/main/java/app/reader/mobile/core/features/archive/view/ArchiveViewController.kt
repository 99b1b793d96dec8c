package app.reader.mobile.core.features.archive.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* The archive screen. Each keeps the arguments it is built with. */

class ArchiveViewController(arguments: Bundle?) : ReaderPage(arguments)
