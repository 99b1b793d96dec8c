/*
 * Binds a section header row for feed header models and builds it from the section_header layout.
 * bind first hands the kind and listener to the shared header setup. Only for a FeedHeaderModel
 * does it then fill the title and turn the label into a see-all link.
 */
package app.article.preview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.feed.ui.model.FeedHeaderModel
import app.article.models.SectionModel
import adapter.spec.AdapterLayoutSpec
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service

class FeedHeaderHolder(itemView: View) : SectionHeaderHolder(itemView) {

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
            titleView.text = model.title
            // The label shows unless the model is marked hidden; GONE also removes the space it
            // takes in the row.
            labelView.visibility = if (!model.isHidden) View.VISIBLE else View.GONE
            // The listener must be an ExtendedFlowListener, because the cast runs on each click.
            // The click passes the model's kind, the label view, the section id, the title and the
            // subtitle.
            labelView.setOnClickListener {
                (listener as ExtendedFlowListener).onSeeAllClicked(
                    model.kind,
                    labelView,
                    model.sectionId,
                    model.title,
                    model.subtitle
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(group: ViewGroup?): FeedHeaderHolder {
            // attachToRoot is false, so the parent's layout params size the view, but the view is
            // returned unattached for the list to add itself.
            val view = LayoutInflater.from(group?.context).inflate(R.layout.section_header, group, false)
            return FeedHeaderHolder(view)
        }
    }
}
