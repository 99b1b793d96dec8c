/*
 * Binds a section title row: the title text, an optional subtitle, and either a tinted category
 * icon or a colored stripe. bind reads section details only when the model is a
 * SectionDetailsModel. It then uses SectionStyles to map the section's type and category to an
 * icon resource and a tint color. Whether there is a subtitle decides both the subtitle's
 * visibility and the title's top margin.
 */
package app.article.preview

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.client.core.shared.feed.ui.models.ArticleModel
import app.feed.ui.model.SectionDetailsModel
import app.article.models.SectionModel
import app.news.mobile.client.util.common.AppContext
import adapter.spec.AdapterLayoutSpec
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service

open class SectionTitleHolder(itemView: View) : ArticleViewHolder<ArticleModel>(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.title)
    val subtitleView: TextView = itemView.findViewById(R.id.sub_title)
    val iconView: ImageView = itemView.findViewById(R.id.title_icon)
    val stripeView: View = itemView.findViewById(R.id.title_stripe)

    companion object {
        const val VIEW_TYPE = 0
    }

    override fun bind(
        service: Service,
        model: ArticleModel,
        listener: ArticleListener,
        adapterLayoutSpec: AdapterLayoutSpec?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: ArticleListMode
    ) {
        // The model must be a SectionModel. The cast throws otherwise, and once it passes, model
        // is smart-cast for the rest of bind.
        model as SectionModel
        titleView.text = model.title
        var icon: Int? = null
        var sectionTypeId = -1
        var sectionCategoryId: String? = null
        var subtitle: String? = null

        val hasDetails = model is SectionDetailsModel

        // Plain section models keep a null subtitle, a type of -1 and no icon.
        if (hasDetails) {
            val details = model as SectionDetailsModel
            subtitle = details.homeFeedSection.subtitle
            sectionTypeId = details.homeFeedSection.type
            sectionCategoryId = details.homeFeedSection.category
            icon = SectionStyles.getCategoryIcon(sectionTypeId, sectionCategoryId)
        }

        // A null subtitle and an empty one both count as missing and hide the view.
        val hasSubtitle = !TextUtils.isEmpty(subtitle)
        subtitleView.visibility = if (hasSubtitle) View.VISIBLE else View.GONE
        subtitleView.text = subtitle

        val titleMarginLayoutParams = titleView.layoutParams as ViewGroup.MarginLayoutParams
        // With a subtitle the title sits flush at 0 dp; without one it gets 4 dp, converted to
        // pixels.
        titleMarginLayoutParams.topMargin =
            if (hasSubtitle) {
                AppContext.dpToPx(0)
            } else {
                AppContext.dpToPx(4)
            }

        // Icon and stripe are only changed for detailed sections.
        if (hasDetails) {
            // for section types we are showing icon
            if (icon != null) {
                // An icon replaces the stripe: the stripe's background is cleared, and the icon is
                // tinted with the category color, which falls back to green for categories with no
                // color of their own.
                iconView.setImageResource(icon)
                iconView.visibility = View.VISIBLE
                stripeView.background = null
                iconView.drawable.setTint(SectionStyles.getCategoryColor(sectionCategoryId, itemView.context))
            } else {
                // Sections with no mapped icon show a plain green stripe and hide the icon.
                val stripeColor = itemView.resources.getColor(R.color.pressreader_main_green)
                stripeView.setBackgroundColor(stripeColor)
                iconView.visibility = View.GONE
            }
        }
    }

    override fun recycle() {
    }

    object SectionStyles {
        @JvmStatic
        @DrawableRes
        fun getCategoryIcon(type: Int, category: String?): Int? {
            var icon: Int? = null
            when (type) {
                0 -> icon = R.drawable.ic_top_filled
                4 -> icon = R.drawable.ic_readerchoice_filled
                7 -> icon = R.drawable.ic_topic_filled
                6 -> {
                    // Category matching is exact and case-sensitive, so "sports" finds no icon;
                    // "Tech" and "Technology" share one icon.
                    when (category) {
                        "Editorial" -> icon = R.drawable.ic_editorial
                        "Politics" -> icon = R.drawable.ic_politics_filled
                        "International" -> icon = R.drawable.ic_international
                        "Business" -> icon = R.drawable.ic_business
                        "Arts" -> icon = R.drawable.ic_art_filled
                        "Entertainment" -> icon = R.drawable.ic_entertainment
                        "Sports" -> icon = R.drawable.ic_sports
                        "Opinion" -> icon = R.drawable.ic_opinion_filled
                        "Health" -> icon = R.drawable.ic_health_filled
                        "Tech", "Technology" -> icon = R.drawable.ic_technology_filled
                        "Science" -> icon = R.drawable.ic_science
                        "Recommended" -> icon = R.drawable.ic_readerchoice_filled
                        else -> {
                        }
                    }
                }
            }
            return icon
        }

        @JvmStatic
        @ColorInt
        fun getCategoryColor(category: String?, context: Context): Int {
            // Six categories have fixed ARGB colors. This set differs from the icon map, so
            // "Politics" has an icon but takes the fallback color.
            when (category) {
                "Editorial" -> return 0xFFEE9317.toInt()
                "International" -> return 0xFFCC0000.toInt()
                "Business" -> return 0xFF0C589E.toInt()
                "Entertainment" -> return 0xFF6C56D6.toInt()
                "Sports" -> return 0xFF4ED37C.toInt()
                "Tech", "Technology" -> return 0xFF26ADE0.toInt()
            }
            // A null category, or any category not listed above, falls back to the app's main
            // green from resources.
            return context.resources.getColor(R.color.pressreader_main_green)
        }
    }
}
