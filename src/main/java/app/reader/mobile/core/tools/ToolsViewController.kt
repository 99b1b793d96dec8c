package app.reader.mobile.core.tools

import android.os.Bundle
import app.reader.page.ReaderPage

/* The tools screen. Each keeps the arguments it is built with. */

class ToolsViewController(arguments: Bundle?) : ReaderPage(arguments)
