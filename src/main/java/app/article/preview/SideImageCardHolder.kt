/*
 * Binds an article card with a side image, where the title and snippet together fill at most four
 * lines. Before the base binding, bindArticle works out the text width left beside the image. It
 * then measures the title with a StaticLayout at that width to split the four lines between title
 * and snippet. A TextLayoutListener on the snippet view later reuses textWidth and hasTopImage to
 * redo the split and size the image after each layout change.
 */
package app.article.preview

import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import adapter.spec.AdapterLayoutSpec
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.news.mobile.client.ui.article.model.ArticleCard
import app.reader.model.ArticleImage
import app.news.mobile.client.locator.ServiceLocator
import com.evsanor.hawgsillustrated.android.R
import kotlin.math.max
import kotlin.math.min

class SideImageCardHolder private constructor(view: View) : ArticleCardHolder(view) {

    companion object {
        @JvmStatic
        fun create(view: View) = SideImageCardHolder(view)
    }

    /**
     * Always true; TextLayoutListener checks it before resizing the image.
     */
    val hasTopImage: Boolean = true

    /**
     * Width in pixels available for text. bindArticle sets it and TextLayoutListener reads it.
     */
    var textWidth = 0
    var layoutListener: View.OnLayoutChangeListener? = null

    override fun computeImageParams(width: Int, topImage: ArticleImage): ViewGroup.LayoutParams {
        // The image keeps the layout params it already has; width and topImage are not used.
        return image!!.layoutParams
    }

    override fun resetTextSizes() {
        super.resetTextSizes()
        title?.run {
            // The title size comes from user settings for a base of 18, in sp, and the title is
            // always bold.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, ServiceLocator.getInstance().userSettings.getFontSize(18))
            setTypeface(Typeface.DEFAULT_BOLD)
        }
    }

    override fun canShowSnippet(): Boolean = false
    override fun isCompactLayout(): Boolean = false
    override fun hasDivider(): Boolean = false

    override fun bindArticle(
        articleCard: ArticleCard,
        listener: ArticleListener,
        adapterLayoutSpec: AdapterLayoutSpec?,
        articlePreviewLayoutManager: ArticlePreviewLayoutManager,
        mode: ArticleListMode
    ) {
        image?.let { imageView ->
            val imageLayout = (imageView.parent as ViewGroup).layoutParams as ViewGroup.MarginLayoutParams
            val imageMargins = imageView.layoutParams as ViewGroup.MarginLayoutParams

            // Card width minus the image's width, the image container's left margin and the feed
            // margin on both sides. For example, 1080 − 300 − 24 − 2×16 gives 724 px.
            textWidth =
                articleCard.width -
                        imageMargins.width -
                        imageLayout.leftMargin -
                        itemView.resources.getDimensionPixelOffset(
                            R.dimen.feed_horizontal_margin
                        ) * 2

            // Clamped so that a narrow card cannot give StaticLayout a negative width.
            if (textWidth < 0) {
                textWidth = 0
            }
        }

        // Runs after textWidth is set, so that it holds this card's width before the base binding
        // and the measuring below.
        super.bindArticle(articleCard, listener, adapterLayoutSpec, articlePreviewLayoutManager, mode)

        val imageHeight = image!!.layoutParams.height
        val article = articleCard.article
        // The title is measured from its own text, and is empty when there is no title.
        val titleText = article.title?.text ?: ""

        val titleLayout = StaticLayout(
            titleText,
            title.paint,
            textWidth,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            1f, true
        )

        // Title and snippet share four lines. A 3-line title leaves 1 line for the snippet, and a
        // 5-line title is cut to 4 and leaves 0.
        val maxTitleLines = min(4, titleLayout.lineCount)
        title.maxLines = maxTitleLines

        description?.run {
            maxLines = max(0, 4 - titleLayout.lineCount)
            visibility = View.VISIBLE

            description?.run {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, ServiceLocator.getInstance().userSettings.getFontSize(16))

                if (!ServiceLocator.getInstance().userSettings.fontSettings.useSystemFont) {
                    typeface = ResourcesCompat.getFont(context, R.font.merriweather)
                }
                setLineSpacing(0f, 1.3f)
            }

            setSnippetText(this, article)

            // A fresh LayoutState is the starting point the new listener compares incoming bounds
            // against.
            val state = LayoutState()
            val layoutListener = TextLayoutListener(this@SideImageCardHolder, state, articleCard)
            removeOnLayoutChangeListener(this@SideImageCardHolder.layoutListener)
            this@SideImageCardHolder.layoutListener = layoutListener

            // A listener is added on every bind, after the previous bind's one is removed, and the
            // layoutListener field holds the latest one.
            addOnLayoutChangeListener(layoutListener)
            addOnAttachStateChangeListener(TextAttachStateListener(this@SideImageCardHolder))
        }
    }

}
