package app.reader.mobile.core.features.favorites.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* The favourites screen. Each keeps the arguments it is built with. */

class FavoritesViewController(arguments: Bundle?) : ReaderPage(arguments)
