package app.reader.client.core.reading.nativeflow

import android.content.Context
import android.view.View
import app.article.pages.PageSetRequest
import app.nav.IssueNavigator
import app.news.mobile.client.data.article.Article
import app.news.mobile.client.locator.ServiceLocator
import app.reader.HostContext
import app.reader.client.core.search.listeners.ArticleNavigatorListener
import app.reader.model.flow.layout.ArticleInfo
import com.evsanor.pressreader.android.reading.nativeflow.NativeFlowPresenter

/**
 * Opens what a search list's rows ask for, in the host the context belongs to: an article through
 * its listener (else through the navigation controller), an article's menu, and its comments
 * through the app's feed listener.
 */
class ArticleNavigator(context: Context) {
    private val host = IssueNavigator.routerFor(context).host
    var serviceLocator: ServiceLocator? = null
    var listener: ArticleNavigatorListener? = null
    var screen: ArticleScreen? = null

    /** With options, the article's menu at the anchor; else the article. */
    fun showArticle(article: Article?, flags: Int, position: Int, anchor: View?, animate: Boolean, options: Boolean) {
        if (article == null) return
        when {
            options -> NativeFlowPresenter(host).onArticleMenuClick(article, anchor)
            listener != null -> listener?.onArticleSelected(article)
            else -> serviceLocator?.navigationController?.openArticleFromFeed(IssueNavigator.routerFor(host), article)
        }
    }

    fun createArticleScreen(article: Article?, translation: ArticleInfo?): ArticleScreen = ArticleScreen(host)

    /** Page sets open in the reader; search results hold none, so none opens from here. */
    fun showPageSet(pageSet: PageSetRequest?, anchor: View?, flags: Int, position: Int) = Unit

    fun clear() {
        listener = null
        screen = null
    }
}

/** An article's page, opened at its comments. */
class ArticleScreen(private val host: HostContext) {
    fun showComment(article: Article?, postId: String?) {
        article?.let { NativeFlowPresenter(host).onCommentClick(it, postId) }
    }
}
