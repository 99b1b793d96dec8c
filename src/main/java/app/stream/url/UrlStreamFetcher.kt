/*
 * A Glide DataFetcher that loads an InputStream from the URL string emitted by the model's
 * urlSource. loadData opens an HttpURLConnection for that URL with 30-second timeouts and
 * redirects enabled, requires a 200, and emits the body stream. LoadCallback passes the stream or
 * the error to Glide's callback. The connection and stream fields keep what was opened so cleanup
 * can disconnect and close them; cancel sets a flag and disposes the subscription.
 */
package app.stream.url

import android.text.TextUtils
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ContentLengthInputStream
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class UrlStreamFetcher(private val model: UrlModel) : DataFetcher<InputStream> {

    private var stream: InputStream? = null
    private var connection: HttpURLConnection? = null

    /**
     * Checked only once, just after connect returns; a cancel after that point does not stop the
     * response from being read.
     */
    private var cancelled = false
    private var disposable: Disposable? = null

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        disposable?.dispose()

        connection?.disconnect()
        connection = null
        try {
            stream?.close()
        } catch (e: IOException) {
            // The stream is discarded anyway, so a failed close is ignored
        }
        stream = null
    }

    override fun cancel() {
        cancelled = true
        disposable?.dispose()
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        disposable = model.urlSource.map {
            val url = URL(it)
            val urlConnection = url.openConnection() as HttpURLConnection
            connection = urlConnection

            urlConnection.apply {
                connectTimeout = 30_000
                readTimeout = 30_000
                useCaches = false
                doInput = true

                //By default for HTTPURLConnection followRedirects is enabled
                instanceFollowRedirects = true
            }
            urlConnection.connect()
            // If cancelled is set, the fetch fails with an IOException instead of reading the
            // response.
            return@map if (!cancelled) {
                val responseCode = urlConnection.responseCode
                // Any code other than 200, including other 2xx codes, fails the load with the
                // response message and code.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw HttpException(urlConnection.responseMessage, responseCode)
                }
                stream = urlConnection.inputStream

                // Without a Content-Encoding, the declared length describes the body as read, so
                // the stream is wrapped with it; with an encoding such as gzip, the raw stream is
                // returned.
                if (TextUtils.isEmpty(urlConnection.contentEncoding)) {
                    val contentLength = urlConnection.contentLength
                    val inputStream = urlConnection.inputStream
                    ContentLengthInputStream.obtain(inputStream, contentLength.toLong())
                } else {
                    urlConnection.inputStream
                }
            } else {
                throw IOException("Load cancelled")
            }
        }
            .subscribe(LoadCallback<InputStream>(callback))
    }

    class LoadCallback<T>(private val callback: DataFetcher.DataCallback<in T>) :
        BiConsumer<T?, Throwable?> {

        /**
         * data is null only when an error arrived, and the error is wrapped in an Exception
         * because onLoadFailed takes an Exception, not a Throwable.
         */
        override fun accept(data: T?, error: Throwable?) {
            if (data != null) {
                callback.onDataReady(data)
            } else {
                callback.onLoadFailed(Exception(error))
            }
        }
    }
}
