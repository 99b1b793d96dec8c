/*
 * Builds a newspaper's details page view and connects it to a NewspaperPagePresenter. Each of the
 * presenter's live data is observed with the host as lifecycle owner and written into one of four
 * views, and a tap on the favourite box goes back to the presenter. The observers are registered
 * before load() starts the requests, and the presenter's subscriptions are disposed once the host
 * is destroyed for good.
 */
package app.publications.home

import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.core.ProductStatus
import app.core.Resource
import app.news.mobile.client.locator.ServiceLocator
import app.reader.HostContext
import com.evsanor.hawgsillustrated.android.R

/**
 * A newspaper's details page: its title (loading, loaded or failed) on its masthead's colour, its
 * favourite status, which a tap changes, its product and its related editions.
 */
fun newspaperPageView(host: HostContext, cid: String): View {
    val presenter = NewspaperPagePresenter(host, ServiceLocator.getInstance().serviceManager.currentService, cid)
    val view = LayoutInflater.from(host).inflate(R.layout.newspaper_page, null)
    val title = view.findViewById<TextView>(R.id.newspaper_title)
    val favorite = view.findViewById<CheckBox>(R.id.newspaper_favorite)
    val product = view.findViewById<TextView>(R.id.newspaper_product)
    val related = view.findViewById<TextView>(R.id.newspaper_related)
    presenter.titleResource.observe(host) {
        title.text = when (it) {
            is Resource.Success -> it.data
            is Resource.Error -> it.message
            else -> host.getString(R.string.loading)
        }
    }
    presenter.currentNewspaper.observe(host) { item -> item.masthead?.let { title.setBackgroundColor(it.color) } }
    presenter.favoriteStatus.observe(host) {
        favorite.text = host.getString(R.string.newspaper_favorite, it.title)
        favorite.isChecked = it.favorite
        // While a toggle is pending the box is disabled, so a second tap cannot start another
        // request before the server answers.
        favorite.isEnabled = !it.pending
    }
    favorite.setOnClickListener { presenter.toggleFavorite() }
    presenter.productLoaded.observe(host) {
        // productLoaded only signals a change: the details are read from the presenter's field,
        // and null details or a null status leave the product line empty.
        val details = presenter.productDetails
        product.text = when {
            details == null || details.status == null -> ""
            details.status == ProductStatus.ForSale -> host.getString(R.string.product_for_sale, details.price)
            else -> host.getString(R.string.product_free)
        }
    }
    presenter.relatedEditions.observe(host) { items ->
        related.text = if (items.isEmpty()) host.getString(R.string.newspaper_no_related_editions)
            else items.joinToString("\n") { it.title }
    }
    host.closeEvents().subscribe { presenter.disposables.dispose() }
    presenter.load()
    return view
}
