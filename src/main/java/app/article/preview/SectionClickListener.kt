/*
 * Routes taps on section header parts, or on home feed section rows, to the article listener,
 * choosing the action by kind.
 */
package app.article.preview

import android.view.View
import app.article.models.SectionModel
import app.feed.ui.model.HomeSectionModel
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.reader.client.core.reading.nativeflow.listeners.ExtendedFlowListener

class SectionClickListener(private val kind: Int, private val holder: SectionHeaderHolder?, private val listener: ArticleListener, private val type: SectionModel.Type?) : View.OnClickListener {
    private var section: HomeSectionModel? = null

    /** A tap on a row that leads to a home feed section opens that section. */
    constructor(listener: ArticleListener, section: HomeSectionModel) : this(SECTION, null, listener, null) {
        this.section = section
    }

    /**
     * LABEL and IMAGE need a non-null type and holder and a listener that is an
     * ExtendedFlowListener, or they throw. SECTION needs the section set by the secondary
     * constructor. Any other kind does nothing.
     */
    override fun onClick(v: View?) {
        when (kind) {
            IMAGE -> (listener as ExtendedFlowListener).onSectionMenuClicked(type!!, holder!!.imageView)
            LABEL -> (listener as ExtendedFlowListener).onSeeAllClicked(type!!, holder!!.labelView, null, null, null)
            SECTION -> listener.openHomeFeedSection(section!!.homeFeedSection)
        }
    }

    companion object {
        const val LABEL = 0
        const val IMAGE = 1
        const val SECTION = 2
    }
}
