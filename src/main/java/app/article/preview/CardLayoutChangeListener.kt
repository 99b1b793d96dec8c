/*
 * Trims a similar-article card so that its title and snippet share at most five lines, reacting to
 * layout passes of the title or the description. SimilarArticleCardHolder registers a TITLE
 * instance on the title. Once the title has laid out, that instance styles and fills the
 * description and registers the holder's DESCRIPTION instance on it. Both kinds then post
 * BindImageRunnable to the title, so image binding runs after the line counts are known.
 */
package app.article.preview

import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.news.mobile.client.ui.article.model.ArticleCard
import com.evsanor.hawgsillustrated.android.R
import kotlin.math.max
import kotlin.math.min
import app.news.mobile.client.locator.ServiceLocator

/**
 * kind selects which view is watched. lastState holds the last bounds seen, so a repeat of the
 * same layout is ignored.
 */
class CardLayoutChangeListener(private val kind: Int, private val holder: SimilarArticleCardHolder, private var lastState: ArticleCardHolder.LayoutState, private val card: ArticleCard) : View.OnLayoutChangeListener {

    /**
     * Setting maxLines or text below starts another layout pass. Comparing the eight bounds stops
     * that pass from redoing the same work.
     */
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (kind) {
            DESCRIPTION -> {
                val state = ArticleCardHolder.LayoutState(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                if (state != lastState) {
                    lastState = state
                    // The description gets whatever the title leaves of five lines: a 2-line title
                    // leaves 3, and a title of 5 or more lines leaves 0.
                    holder.description!!.maxLines = max(0, 5 - holder.title.lineCount)
                    holder.setSnippetText(holder.description!!, card.article)
                    holder.title.postDelayed(BindImageRunnable(holder), 1)
                }
            }
            TITLE -> {
                val state = ArticleCardHolder.LayoutState(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                if (state != lastState) {
                    lastState = state

                    if (holder.description != null) {
                        val descriptionLines = max(0, 5 - holder.title.lineCount)
                        holder.description!!.maxLines = descriptionLines

                        holder.description!!.visibility = View.VISIBLE
                        holder.description?.run {
                            // The snippet is sized at the user's font size plus 16 sp, in
                            // Merriweather unless the user chose the system font.
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, (ServiceLocator.getInstance().userSettings.fontSize + 16).toFloat())
                            if (!ServiceLocator.getInstance().userSettings.fontSettings.useSystemFont) {
                                typeface = ResourcesCompat.getFont(context, R.font.merriweather)
                            }
                            setLineSpacing(0.0f, 1.3f)
                        }

                        holder.setSnippetText(holder.description!!, card.article)
                        holder.description!!.addOnLayoutChangeListener(holder.descriptionLayoutListener)
                    }

                    // Caps the title at five lines: a 3-line title keeps maxLines 3, and a 7-line
                    // title gets 5.
                    val maxLines = min(5, holder.title.lineCount)
                    holder.title.maxLines = maxLines
                    holder.title.postDelayed(BindImageRunnable(holder), 1)
                }
            }
        }
    }

    companion object {
        const val TITLE = 0
        const val DESCRIPTION = 1
    }

}
