/*
 * Binds a tappable row that reads as a continue-more prompt for a home section. bind formats a
 * string template with the section title, bolds the inserted title and colors the whole text. The
 * color is resolved from the theme once, when the holder is made.
 */
package app.article.preview

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.client.core.shared.feed.ui.models.ArticleModel
import app.feed.ui.model.HomeSectionModel
import adapter.spec.AdapterLayoutSpec
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service

class StyledTitleHolder private constructor(view: View) : ArticleViewHolder<ArticleModel>(view) {

    val titleView: TextView = view.findViewById(R.id.title)
    val boldSpan = StyleSpan(Typeface.BOLD)
    /**
     * Resolved in init from the feedCardTitleTextColor theme attribute and reused on every bind.
     */
    val colorSpan: ForegroundColorSpan

    companion object {
        const val VIEW_TYPE = 0

        @JvmStatic
        fun create(view: View) = StyledTitleHolder(view)
    }

    init {
        val value = TypedValue()
        view.context.theme.resolveAttribute(R.attr.feedCardTitleTextColor, value, true)
        colorSpan = ForegroundColorSpan(value.data)
    }

    override fun bind(
        service: Service,
        model: ArticleModel,
        listener: ArticleListener,
        adapterLayoutSpec: AdapterLayoutSpec?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: ArticleListMode
    ) {
        val sectionModel = model as HomeSectionModel
        // Taps anywhere on the row go to a SectionClickListener for this section.
        itemView.setOnClickListener(SectionClickListener(listener, sectionModel))
        val sectionTitle = sectionModel.homeFeedSection.title
        val template =
            itemView.context.getString(R.string.article_homefeed_section_continue_more)
        // The bold range starts at the first '%' and runs for the title's length, so the title's
        // placeholder must be the first '%' in the template. For example, "Continue in %s" with
        // "Sports" bolds characters 12 to 18.
        val templateTitleValueStart = template.indexOf('%')
        val titleBuilder = SpannableStringBuilder(template.format(sectionTitle))
        titleBuilder.setSpan(
            boldSpan,
            templateTitleValueStart,
            templateTitleValueStart + sectionTitle.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The span ends at the end of the formatted text, whatever the length of the specifier
        // it replaces. For example, "More %s" with "News" gives "More News", which ends at 9.
        titleBuilder.setSpan(
            colorSpan,
            0,
            titleBuilder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        titleView.setText(titleBuilder, TextView.BufferType.SPANNABLE)
    }

    override fun recycle() {
    }
}
