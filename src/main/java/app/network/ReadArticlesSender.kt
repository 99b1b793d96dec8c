/*
 * Posts read-article statistics, given as a JSON string, to the current service's
 * "ReadArticles/Add" endpoint and reports whether the service accepted them. sendStatistics makes
 * its checks in order: a non-empty payload, a current service that the reachability check passes,
 * an auth token and a built URL. If any check fails it returns false with no network traffic.
 * Otherwise it writes the payload through the connection from openPostConnection and disconnects
 * whether the call succeeds or fails.
 */
package app.network

import android.text.TextUtils
import app.NetworkReachability
import app.api.url.UrlBuilder
import app.news.mobile.client.util.common.AppContext
import app.news.mobile.client.locator.ServiceLocator
import com.evsanor.pressreader.android.core.net.AuthService.TokenRetrievalException
import java.io.IOException
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import java.util.Locale

class ReadArticlesSender(private val reachability: NetworkReachability) {
    /**
     * Returns an unconnected POST connection with JSON headers, the default locale's
     * Accept-Language, the app's user agent and 30-second timeouts; nothing is sent until the
     * caller writes the body or reads the response.
     */
    fun openPostConnection(urlString: String?): HttpURLConnection {
        val url = URL(urlString)
        val connection = url.openConnection() as HttpURLConnection
        connection.useCaches = false
        connection.requestMethod = "POST"
        // doOutput must be true before the output stream is requested, or writing the body fails.
        connection.doOutput = true
        connection.setRequestProperty("Accept-Encoding", "gzip, deflate")
        connection.setRequestProperty(
            "Accept",
            "application/json, text/javascript, */*; q=0.01"
        )
        val locale = Locale.getDefault()
        connection.setRequestProperty("Accept-Language", LocaleUtils.toAcceptLanguage(locale))
        connection.setRequestProperty("Content-Type", "application/json")
        val userAgent = ServiceLocator.getInstance().appInfo.userAgent
        connection.setRequestProperty("User-Agent", userAgent)
        connection.connectTimeout = 30000 // 30 second connection timeout
        connection.readTimeout = 30000 // 30 second read timeout
        return connection
    }

    /**
     * Sends read articles statistics request to the service
     *
     * @param statistics - JSON string which represents read articles statistics
     */
    fun sendStatistics(statistics: String): Boolean {
        // result stays false on every early return and on every caught exception.
        var result = false
        if (TextUtils.isEmpty(statistics)) {
            return result
        }
        val service = ServiceLocator.getInstance().serviceManager.currentService
        if (service == null || !reachability.isServiceReachable(service)) {
            return result
        }
        // A failure to get a token is treated like an empty token: the method returns false
        // instead of propagating the exception.
        val token = try {
            AppContext.getAuthToken(service)
        } catch (e: TokenRetrievalException) {
            return result
        }
        if (TextUtils.isEmpty(token)) {
            return result
        }
        val url = UrlBuilder.buildUrl(service, token, "ReadArticles/Add")
        if (TextUtils.isEmpty(url)) {
            return result
        }
        var httpURLConnection: HttpURLConnection? = null
        try {
            httpURLConnection = openPostConnection(url)
            // use closes the writer, and with it the request body stream, before the response code
            // is read; reading responseCode is what completes the exchange.
            OutputStreamWriter(httpURLConnection.outputStream, "UTF-8").use { writer ->
                writer.write(statistics)
            }
            val responseCode = httpURLConnection.responseCode
            // Only 204 No Content counts as success, so a 200 with a body still returns false.
            result = responseCode == HttpURLConnection.HTTP_NO_CONTENT
        } catch (e: MalformedURLException) {
            // MalformedURLException and ProtocolException are subclasses of IOException, so all
            // three handlers do the same thing: print and leave result false.
            e.printStackTrace()
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Runs on success and failure, so the connection is released even when the write or
            // the response read throws.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect()
            }
        }
        return result
    }
}
