package app.reader.mobile.core.content.catalog.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* Catalog content screens. Each keeps the arguments it is built with. */

class CatalogDetailsViewController(arguments: Bundle?) : ReaderPage(arguments)

class CatalogViewController(arguments: Bundle?) : ReaderPage(arguments)

class PreviewViewController(arguments: Bundle?) : ReaderPage(arguments)
