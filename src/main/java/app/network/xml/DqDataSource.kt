package app.network.xml

import android.content.Context
import android.provider.Settings
import app.dq.request.DqRequestHelper
import app.news.mobile.client.locator.ServiceLocator
import com.evsanor.pressreader.android.core.Service

/**
 * What requests to the service's XML interface are made with: their sender, whether the app is
 * sold through Google Play, and the device's ids. Ad services are not part of the app, so there
 * is no advertising id; the vendor id is the device's Android id.
 */
class DqDataSource(val context: Context, service: Service) {
    val requestHelper = DqRequestHelper(service, ServiceLocator.getInstance().appInfo)
    val isGoogleStore: Boolean = ServiceLocator.getInstance().appConfiguration.featureFlags.isGooglePlayEnabled
    val deviceInfo = DeviceInfo(null, Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))

    class DeviceInfo(val advertisingId: String?, val vendorId: String?)
}
