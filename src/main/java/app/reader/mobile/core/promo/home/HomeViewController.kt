package app.reader.mobile.core.promo.home

import app.reader.page.ReaderPage

/** The home screen, the first page the app shows. */
class HomeViewController : ReaderPage(null)
