package app.reader.mobile.common.publications.adapter

import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.client.mobile.reader.util.ViewUtils
import app.nav.IssueNavigator
import app.news.mobile.client.locator.ServiceLocator
import app.publications.home.NewspaperPagePresenter
import com.bumptech.glide.Glide
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.publications.model.HubItemView
import com.evsanor.pressreader.android.publications.view.PublicationsSectionView
import io.reactivex.disposables.CompositeDisposable

/**
 * A carousel of publications for one profile: each a cover (from the server at baseUrl, in the
 * size) over its title, if titles show; a tap on a selectable one opens the newspaper's page.
 */
abstract class PublicationsCarouselAdapter(private val baseUrl: String, private val coverSize: Point, private val showTitles: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var profileId = ""
    private var items: List<HubItemView.Publication> = emptyList()

    fun updateItems(publications: List<HubItemView.Publication>) {
        items = publications
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(ViewUtils.getLayoutInflater(parent).inflate(R.layout.search_publication_cell, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newspaper = items[position].item
        val cover = holder.itemView.findViewById<ImageView>(R.id.publication_cover)
        cover.layoutParams.width = coverSize.x
        cover.layoutParams.height = coverSize.y
        Glide.with(cover).load(baseUrl + "search/pictures/" + newspaper.newspaper.cid + ".png").into(cover)
        val title = holder.itemView.findViewById<TextView>(R.id.publication_title)
        title.text = newspaper.newspaper.title
        title.visibility = if (showTitles) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(if (!newspaper.selectable) null else View.OnClickListener {
            ServiceLocator.getInstance().analytics.trackSearchPublicationClick(true)
            IssueNavigator.routerFor(it.context).show(ServiceLocator.getInstance().screenFactory
                .createDetailsScreen(NewspaperPagePresenter.arguments(newspaper.newspaper.cid)))
        })
    }
}

/**
 * The search's carousel of a section view. Its caller passes the address, size and mode twice and
 * the section's subscription; the first address and size make the covers, the rest is not used.
 */
class PublicationsCarouselItem(
    section: PublicationsSectionView, baseUrl: String, pageSize: Point, mode: NewspaperFilter.Mode,
    coverBaseUrl: String, coverSize: Point, showTitles: Boolean, subscription: CompositeDisposable, coverMode: NewspaperFilter.Mode
) : PublicationsCarouselAdapter(baseUrl, pageSize, showTitles)
