/*
 * Makes the holders of the search list. The search header view type gets a HeaderHolder that shows
 * its section's title. Off a phone, the card type is swapped for the side-card type, and every
 * other type goes to the base factory's createViewHolder. The header's "See all" link passes a
 * SeeAllArticles click to the list's listener when that listener is an ExtendedFlowListener.
 */
package app.reader.mobile.common.reading.nativeflow.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapter.spec.AdapterLayoutSpec
import app.article.preview.ArticleViewHolder
import app.article.preview.BaseViewHolderFactory
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.reader.client.core.reading.nativeflow.items.FlowItemModel
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener
import app.reader.mobile.common.reading.nativeflow.blocks.SearchHeaderModel
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service

/** The feed's holders and the search sections' headers; off a phone a card is the side-picture one. */
class ViewHolderFactory(private val isPhone: Boolean) : BaseViewHolderFactory() {
    fun create(parent: ViewGroup, viewType: Int): ArticleViewHolder<*> = when {
        viewType == SearchHeaderModel.VIEW_TYPE ->
            HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_header, parent, false))
        // CARD has the same value, 2, as ArticleDataProvider.CARD.
        !isPhone && viewType == CARD -> createViewHolder(parent, SIDE_CARD)
        else -> createViewHolder(parent, viewType)
    }

    /** A section's title; the stories' header also links to the articles' whole list. */
    class HeaderHolder(view: View) : ArticleViewHolder<SearchHeaderModel>(view) {
        override fun bind(service: Service, model: SearchHeaderModel, listener: ArticleListener, layoutSpec: AdapterLayoutSpec?,
                          layoutManager: ArticlePreviewLayoutManager, mode: ArticleListMode) {
            // TITLES is indexed by the Type's ordinal, so its order must match the enum's:
            // stories, interests, publications.
            itemView.findViewById<TextView>(R.id.search_header_title).setText(TITLES[model.type.ordinal])
            val seeAll = itemView.findViewById<View>(R.id.search_header_see_all)
            val stories = model.type == SearchHeaderModel.Type.SEARCH_STORIES
            // Visibility is set on every bind because a recycled holder may last have shown
            // another section.
            seeAll.visibility = if (stories) View.VISIBLE else View.GONE
            // The listener is attached for every type but can only be tapped where the link is
            // visible; a listener that is not an ExtendedFlowListener drops the click.
            seeAll.setOnClickListener {
                (listener as? ExtendedFlowListener)?.onItemTypeClick(FlowItemModel.Type.SeeAllArticles, it, null, null, null)
            }
        }
    }

    private companion object {
        const val CARD = 2
        const val SIDE_CARD = 103
        val TITLES = intArrayOf(R.string.search_header_stories, R.string.search_header_interests, R.string.search_header_publications)
    }
}
