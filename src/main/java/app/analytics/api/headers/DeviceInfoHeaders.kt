package app.analytics.api.headers

import com.google.gson.JsonObject

/**
 * The device, OS and app descriptions that requests send to the server as headers. AppConfig
 * writes them when it is built.
 */
object DeviceInfoHeaders {
    @JvmStatic var device: JsonObject? = null
    @JvmStatic var os: JsonObject? = null
    @JvmStatic var app: JsonObject? = null
}
