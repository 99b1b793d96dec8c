package app.network

import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Records an article the user opened for reading. When its page leaves the screen, the read
 * article's statistics go to the service through ReadArticlesSender, off the main thread.
 */
class ReadArticleReporter(private val articleId: String, private val sender: ReadArticlesSender) :
    View.OnAttachStateChangeListener {

    private val opened = System.currentTimeMillis()

    override fun onViewAttachedToWindow(view: View) {
    }

    override fun onViewDetachedFromWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        val statistics = statistics(System.currentTimeMillis())
        Completable.fromAction { sender.sendStatistics(statistics) }.subscribeOn(Schedulers.io()).subscribe()
    }

    /** The read articles as the service takes them: id, when opened (ms since 1970), seconds read. */
    private fun statistics(now: Long): String {
        val read = JsonObject()
        read.addProperty("articleId", articleId)
        read.addProperty("opened", opened)
        read.addProperty("seconds", (now - opened) / 1000)
        return JsonArray().apply { add(read) }.toString()
    }
}
