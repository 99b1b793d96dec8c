package app.core.services

import com.evsanor.pressreader.android.core.Service

/** Addresses of a service's servers. */
object ServiceUrls {
    /** The API server's address, with a trailing slash. */
    fun getApiUrl(service: Service): String = service.baseUrl
}
