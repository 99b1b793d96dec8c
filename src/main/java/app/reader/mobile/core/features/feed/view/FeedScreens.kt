package app.reader.mobile.core.features.feed.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* The feed screens, modern and alternate. Each keeps the arguments it is built with. */

class AlternateFeedViewController(arguments: Bundle?) : ReaderPage(arguments)

class FeedViewController(arguments: Bundle?) : ReaderPage(arguments)
