/*
 * Binds a section header with a large title and a subtitle for FeedHeaderModel rows. After the
 * shared header setup, it sizes both texts from dimension resources, fills them from the model and
 * hides the label. Any other model type gets only the shared setup.
 */
package app.article.preview

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.article.models.SectionModel
import adapter.spec.AdapterLayoutSpec
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service
import app.feed.ui.model.FeedHeaderModel

/**
 * Larger header for FeedHeaderModel models, with an optional subtitle and no label.
 */
class HeaderTextHolder(itemView: View) : SectionHeaderHolder(itemView) {

    /**
     * Same view as itemView, used to look up the subtitle view and resources.
     */
    val itemRoot = itemView

    override fun bind(
        service: Service,
        model: SectionModel,
        listener: ArticleListener,
        adapterLayoutSpec: AdapterLayoutSpec?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: ArticleListMode
    ) {
        bindHeader(model.kind, listener)
        if (model is FeedHeaderModel) {
            (titleContainer.parent as View).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val subtitle: TextView? = itemRoot.findViewById<TextView>(R.id.description)
            // getDimension already returns pixels, so the size is set in px units to avoid scaling
            // it a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemRoot.context.resources.getDimension(R.dimen.section_header_font_large))
            titleView.text = model.title
            subtitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemRoot.context.resources.getDimension(R.dimen.section_header_font_subtitle))
            subtitle?.text = model.subtitle
            // Each subtitle step is skipped when the layout has no description view.
            subtitle?.let { ViewCompat.setAccessibilityHeading(it, true) }
            labelView.visibility = View.GONE
        }
    }
}
