package app.article.preview

import android.view.View
import app.article.models.SectionModel
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener

/**
 * One class serves both the label and the image, and kind picks the callback. The listener must be
 * an ExtendedFlowListener, or a click throws ClassCastException.
 */
class SectionClickListener(private val kind: Int, private val holder: SectionHeaderHolder, private val listener: ArticleListener, private val type: SectionModel.Type) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            IMAGE -> (listener as ExtendedFlowListener).onSectionMenuClicked(type, holder.imageView)
            LABEL -> (listener as ExtendedFlowListener).onSeeAllClicked(type, holder.labelView, null, null, null)
        }
    }

    companion object {
        const val LABEL = 0
        const val IMAGE = 1
    }
}
