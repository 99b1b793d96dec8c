/*
 * Holds a card for a similar article: it always allows a snippet, is never compact, has no divider
 * and keeps the image's own layout params. bindArticle() starts the title at five lines and
 * attaches a CardLayoutChangeListener, which after layout splits those five lines between title
 * and snippet. The description listener created here is only registered later, by that title
 * listener.
 */
package app.article.preview

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import adapter.spec.AdapterLayoutSpec
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.client.core.shared.feed.ui.preview.ArticlePreviewLayoutManager
import app.news.mobile.client.ui.article.model.ArticleCard
import app.client.core.shared.feed.modes.ArticleLayoutModes.ArticleListMode
import com.evsanor.hawgsillustrated.android.R
import app.reader.model.ArticleImage
import app.news.mobile.client.locator.ServiceLocator

class SimilarArticleCardHolder(view: View) : ArticleCardHolder(view) {
    var titleLayoutListener: View.OnLayoutChangeListener? = null
    var descriptionLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * Ignores width and topImage. The image must be non-null, since its current layout params are
     * returned unchanged.
     */
    override fun computeImageParams(width: Int, topImage: ArticleImage): ViewGroup.LayoutParams {
        return image!!.layoutParams
    }

    override fun canShowSnippet(): Boolean {
        return true
    }

    override fun isCompactLayout(): Boolean {
        return false
    }

    override fun hasDivider(): Boolean {
        return false
    }

    override fun resetTextSizes() {
        super.resetTextSizes()
        title?.run {
            // The title is bold at the user's font size plus 18 sp, two above the snippet's plus
            // 16.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, (ServiceLocator.getInstance().userSettings.fontSize + 18).toFloat())
            typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun bindArticle(articleCard: ArticleCard, listener: ArticleListener, layoutSpec: AdapterLayoutSpec?, articlePreviewLayoutManager: ArticlePreviewLayoutManager, mode: ArticleListMode) {
        super.bindArticle(articleCard, listener, layoutSpec, articlePreviewLayoutManager, mode)
        statusSimilar?.background = itemView.resources.getDrawable(R.drawable.search_results_article_similar_background, null)
        titleLayoutListener = CardLayoutChangeListener(CardLayoutChangeListener.TITLE, this, ArticleCardHolder.LayoutState(), articleCard)
        // A layout without a description gets no description listener, and the title listener then
        // skips the snippet entirely.
        if (description != null) {
            descriptionLayoutListener = CardLayoutChangeListener(CardLayoutChangeListener.DESCRIPTION, this, ArticleCardHolder.LayoutState(), articleCard)
        }
        title.addOnAttachStateChangeListener(AttachStateListener(this))
        title.addOnLayoutChangeListener(titleLayoutListener)
        title.maxLines = 5
    }
}
