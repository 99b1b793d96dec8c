package app.reader.mobile.core.promo.banner

import app.reader.page.ReaderPage

/** A banner's screen, keeping the text it was opened for. */
class BannerViewController(val bannerScreen: String) : ReaderPage(null)
