package app.reader.mobile.core.features.issue.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* One issue. Each keeps the arguments it is built with. */

class IssueViewController(arguments: Bundle?) : ReaderPage(arguments)
