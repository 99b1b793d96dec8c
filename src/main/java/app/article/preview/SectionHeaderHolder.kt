/*
 * Binds a feed section header from its type alone. It sets the title text and size, spacing,
 * elevation, an optional see-all label, an optional menu icon and the top divider. The label and
 * the icon each get a SectionClickListener for this holder, which reports the tap with the type
 * and the tapped view. Each when covers every type without an else, so a new type must be added to
 * all of them. Every property is set on each bind, so a recycled holder carries nothing over from
 * the previous section.
 */
package app.article.preview

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.spec.AdapterLayoutSpec
import app.article.models.SectionModel
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import com.evsanor.hawgsillustrated.android.R
import com.evsanor.pressreader.android.core.Service

open class SectionHeaderHolder(itemView: View) : ArticleViewHolder<SectionModel>(itemView) {
    val titleView: TextView = itemView.findViewById(R.id.title)
    private val descriptionView: TextView? = itemView.findViewById(R.id.description)
    val titleContainer: ViewGroup = itemView.findViewById(R.id.title_container)
    val imageView: ImageView = itemView.findViewById(R.id.image)
    val labelView: TextView = itemView.findViewById(R.id.label)
    val topDivider: View = itemView.findViewById(R.id.top_divider)
    val bottomDivider: View = itemView.findViewById(R.id.bottom_divider)

    override fun bind(service: Service, model: SectionModel, listener: ArticleListener, layoutSpec: AdapterLayoutSpec?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: ArticleListMode) {
        // Only the section type is used; the service, layout spec and mode are ignored.
        bindHeader(model.kind, listener)
    }

    /**
     * Nothing to release, since bindHeader() starts no loads and resets every view it touches.
     */
    override fun recycle() {
    }

    fun bindHeader(type: SectionModel.Type, listener: ArticleListener) {
        val context = itemView.context

        // An empty details label falls back to the placeholder string, and an empty home
        // collection name falls back to the online stories string.
        val newspaperDetails = context.getString(R.string.newspaper_details_label).takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.newspaper_details_label_placeholder)
        val homeFeed = context.getString(R.string.home_collection_name).takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.online_stories)

        titleView.text = when (type) {
            SectionModel.Type.ONLINE -> homeFeed
            SectionModel.Type.RSS -> newspaperDetails
            SectionModel.Type.BOOKMARKS -> context.getString(R.string.saved_articles)
            SectionModel.Type.MULTISECTION -> newspaperDetails
            SectionModel.Type.PUBLISHER_OR_ARTICLES -> context.getString(R.string.recommended_interests)
            SectionModel.Type.MY_NEWSPAPERS -> context.getString(R.string.local_store_title)
            SectionModel.Type.INTERESTS -> context.getString(R.string.userinterests_title)
            SectionModel.Type.STORY_NOTES -> context.getString(R.string.stories)
            SectionModel.Type.BOOK -> context.getString(R.string.books)

            SectionModel.Type.DOWNLOADS -> context.getString(R.string.my_downloads)
        }
        // RSS and MULTISECTION headers use the larger font. The dimension is in pixels, hence
        // COMPLEX_UNIT_PX below.
        val textSize = when (type) {
            SectionModel.Type.RSS,
            SectionModel.Type.MULTISECTION ->
                context.resources.getDimension(R.dimen.section_header_font_large)
            else ->
                context.resources.getDimension(R.dimen.section_header_font)
        }
        // Applies that size, then drops the title container's bottom margin to 0 for MULTISECTION
        // headers only.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        (titleContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                if (type != SectionModel.Type.MULTISECTION) context.resources.getDimension(R.dimen.section_header_padding_bottom).toInt()
                else 0

        // The cast needs itemView to already carry margin layout params, or it throws. Elevation
        // goes back to 0 for other types because the holder may be reused from an interests
        // header.
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (type == SectionModel.Type.PUBLISHER_OR_ARTICLES) {
            itemView.elevation = context.resources.getDimension(R.dimen.feed_interests_section_elevation)
        } else {
            itemView.elevation = 0f
        }
        // The top margin is forced to 0 whatever margin the layout declared.
        layoutParams.topMargin = 0

        // Seven types show the see-all label. For BOOKMARKS, MULTISECTION and ONLINE the empty
        // text hides it.
        val labelText = when (type) {
            SectionModel.Type.RSS,
            SectionModel.Type.DOWNLOADS,
            SectionModel.Type.INTERESTS,
            SectionModel.Type.PUBLISHER_OR_ARTICLES,
            SectionModel.Type.STORY_NOTES,
            SectionModel.Type.BOOK,
            SectionModel.Type.MY_NEWSPAPERS -> context.getString(R.string.see_all)
            SectionModel.Type.BOOKMARKS,
            SectionModel.Type.MULTISECTION,
            SectionModel.Type.ONLINE -> ""
        }
        labelView.text = labelText
        labelView.visibility = if (labelText.isNotEmpty()) View.VISIBLE else View.GONE
        labelView.setOnClickListener(SectionClickListener(SectionClickListener.LABEL, this, listener, type))

        // Only ONLINE gets the menu icon; 0 makes setImage() hide the image.
        val imageResId: Int = when (type) {
            SectionModel.Type.MULTISECTION,
            SectionModel.Type.RSS,
            SectionModel.Type.DOWNLOADS,
            SectionModel.Type.BOOKMARKS,
            SectionModel.Type.INTERESTS,
            SectionModel.Type.MY_NEWSPAPERS,
            SectionModel.Type.PUBLISHER_OR_ARTICLES,
            SectionModel.Type.STORY_NOTES,
            SectionModel.Type.BOOK -> 0
            SectionModel.Type.ONLINE -> R.drawable.ic_menu_24dp
        }
        setImage(imageResId)
        // The top divider shows only above RSS headers. Elsewhere it is INVISIBLE, keeping its
        // space.
        topDivider.visibility = if (type != SectionModel.Type.RSS) View.INVISIBLE else View.VISIBLE

        imageView.setOnClickListener(SectionClickListener(SectionClickListener.IMAGE, this, listener, type))
    }

    fun setBottomDividerVisible(visible: Boolean) {
        // Uses INVISIBLE rather than GONE, so hiding the divider keeps the row height.
        bottomDivider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setImage(drawableResId: Int) {
        imageView.setImageResource(drawableResId)
        imageView.visibility = if (drawableResId != 0) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun create(group: ViewGroup?) = SectionHeaderHolder(LayoutInflater.from(group?.context).inflate(R.layout.section_header, group, false))
    }
}
