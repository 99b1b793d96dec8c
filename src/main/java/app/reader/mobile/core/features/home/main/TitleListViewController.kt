package app.reader.mobile.core.features.home.main

import android.os.Bundle
import app.reader.page.ReaderPage

/* The list of titles. Each keeps the arguments it is built with. */

class TitleListViewController(arguments: Bundle?) : ReaderPage(arguments)
