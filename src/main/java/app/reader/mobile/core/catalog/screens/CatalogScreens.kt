/*
 * Declares the catalog's pages, each a ReaderPage that passes its possibly null Bundle straight to
 * the base constructor and adds no behaviour of its own.
 */
package app.reader.mobile.core.catalog.screens

import android.os.Bundle
import app.reader.page.ReaderPage

/* Catalog screens. Each keeps the arguments it is built with. */

class AccountViewController(arguments: Bundle?) : ReaderPage(arguments)

class CatalogHomeViewController(arguments: Bundle?) : ReaderPage(arguments)

class FilterViewController(arguments: Bundle?) : ReaderPage(arguments)

class FilteredCatalogViewController(arguments: Bundle?) : ReaderPage(arguments)

class FilteredListViewController(arguments: Bundle?) : ReaderPage(arguments)

class SubscriptionViewController(arguments: Bundle?) : ReaderPage(arguments)
