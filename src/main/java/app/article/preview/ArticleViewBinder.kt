package app.article.preview

import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.client.core.shared.feed.ui.listeners.ArticleListener
import app.news.mobile.client.data.article.Article
import app.news.mobile.client.ui.article.model.ArticleCard
import app.news.mobile.client.util.common.AppContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evsanor.hawgsillustrated.android.R

/**
 * Fills one article preview: its title, picture, snippet and status line (source and date), and
 * makes a tap on it open the article.
 */
class ArticleViewBinder {
    companion object {
        /** Lines of snippet a preview shows when its binder sets no limit. */
        const val DEFAULT_SNIPPET_LINES = 3

        fun bindArticle(listener: ArticleListener, view: View, article: Article, options: ArticleCard.SizeConfig? = null) =
            bindWithLimit(listener, view, article, DEFAULT_SNIPPET_LINES, options)

        /**
         * Binds the preview with its snippet cut to [limit] lines. The options can leave out the
         * picture or the snippet; without options both show.
         */
        fun bindWithLimit(listener: ArticleListener, view: View, article: Article, limit: Int, options: ArticleCard.SizeConfig?) {
            view.findViewById<TextView>(R.id.article_title)?.text = article.title.text
            view.findViewById<TextView>(R.id.article_snippet)?.apply {
                text = article.summary
                maxLines = limit
                visibility = if (options?.showSnippet != false && !article.summary.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
            view.findViewById<TextView>(R.id.article_status)?.text = status(view, article)
            view.findViewById<ImageView>(R.id.article_image)?.let { image ->
                val picture = article.topImage ?: article.images.firstOrNull()
                if (picture != null && options?.showImage != false) {
                    image.visibility = View.VISIBLE
                    Glide.with(image).load(AppContext.getImageUrl(null, picture)).placeholder(R.drawable.article_image_placeholder).into(image)
                } else {
                    Glide.with(image).clear(image)
                    image.visibility = View.GONE
                }
            }
            view.setOnClickListener { listener.onArticleClick(article) }
        }

        /** Shows the source's title in the view, after its masthead picture when there is one. */
        fun bindSourceTitle(title: String?, masthead: String?, view: TextView) {
            view.text = title
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            masthead ?: return
            Glide.with(view).load(masthead).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) =
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(resource, null, null, null)

                override fun onLoadCleared(placeholder: Drawable?) =
                    view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            })
        }

        private fun status(view: View, article: Article): String {
            val source = article.source ?: return ""
            val date = source.created ?: return source.name
            return source.name + " · " + DateUtils.getRelativeTimeSpanString(view.context, date.time, true)
        }
    }
}
