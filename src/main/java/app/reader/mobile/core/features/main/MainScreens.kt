package app.reader.mobile.core.features.main

import android.os.Bundle
import app.reader.page.ReaderPage

/* The main menu's screens. Each keeps the arguments it is built with. */

class DetailsViewController(arguments: Bundle?) : ReaderPage(arguments)

class HistoryViewController(arguments: Bundle?) : ReaderPage(arguments)

class OfferViewController(arguments: Bundle?) : ReaderPage(arguments)

class ProfileViewController(arguments: Bundle?) : ReaderPage(arguments)

class PromoViewController(arguments: Bundle?) : ReaderPage(arguments)
