/*
 * Reacts to layout changes of the side-image card's snippet view by redoing the split of lines
 * between title and snippet. It also sets the image height to match the text beside it. Each call
 * builds a LayoutState from the new and old bounds and skips all work when it equals the last one
 * seen. The holder's textWidth and hasTopImage, set during bind, drive the measuring.
 */
package app.article.preview

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import app.news.mobile.client.ui.article.model.ArticleCard
import kotlin.math.max
import kotlin.math.min

class TextLayoutListener(
    val holder: SideImageCardHolder,
    var lastBounds: ArticleCardHolder.LayoutState,
    val articleCard: ArticleCard
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        val newBounds = ArticleCardHolder.LayoutState(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        if (newBounds == lastBounds) {
            return
        }
        lastBounds = newBounds
        // The snippet gets whatever is left of the four lines after the title's rendered line
        // count. Its text is then set again under that limit.
        val maxLines = max(0, 4 - holder.title.lineCount)
        holder.description.maxLines = maxLines
        holder.setSnippetText(holder.description, articleCard.article)

        holder.apply {
            if (hasTopImage) {
                val titleLayout = StaticLayout(
                    title.text,
                    title.paint,
                    textWidth,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f,
                    1f,
                    true
                )

                // The lines actually shown are the measured count capped by the title's maxLines.
                val actualTitleLines = min(title.maxLines, titleLayout.lineCount)

                val statusLayoutParams = status!!.layoutParams as ViewGroup.MarginLayoutParams
                // Image height is the bottom of the last shown title line, plus the status height
                // and its bottom margin. When there is snippet text, the bottom of the last shown
                // snippet line is added as well. For example, 100 + 40 + 8 + 80 gives 228 px.
                var topTextHeight =
                    titleLayout.getLineBottom(actualTitleLines - 1) + statusLayoutParams.height + statusLayoutParams.bottomMargin

                description?.let {
                    if (!it.text.isNullOrEmpty()) {
                        val descriptionLayout =
                            StaticLayout(
                                it.text,
                                it.paint,
                                textWidth,
                                Layout.Alignment.ALIGN_NORMAL,
                                1f,
                                1f,
                                true
                            )
                        topTextHeight += descriptionLayout.getLineBottom(min(it.maxLines, it.lineCount) - 1)
                    }
                }

                image!!.layoutParams.height = topTextHeight
            }
        }

        // A TextLayoutRunnable for the holder is posted on the title view to run 1 ms later, after
        // this callback returns.
        holder.title.postDelayed(TextLayoutRunnable(holder), 1)
    }
}
