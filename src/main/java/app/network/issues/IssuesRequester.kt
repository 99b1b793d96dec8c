/*
 * Requests the issue data for a CID and date from the DQ backend and maps the XML reply into a
 * GetIssuesResponse. requestIssues builds the params body from its arguments and the store flag.
 * When the service enables advertising, it also adds the device ids and a one-shot force-update
 * flag kept in shared preferences. The body goes out as a "get-issues" DqRequest through the data
 * source's request helper. A success reply's products, internal-bundle-products and issue nodes
 * become IapProduct and BundleProduct lists and the issue attributes, and an error reply's
 * exception is thrown into the Single.
 */
package app.network.issues

import android.content.Context
import app.dq.model.DqError
import app.dq.model.DqRequest
import app.dq.model.DqSuccess
import app.network.mapper.IssueMapper
import app.network.xml.DqDataSource
import app.purchase.PurchaseInfo
import app.util.text.StringParser
import com.evsanor.pressreader.android.core.GetIssuesResponse
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.iap.IapProduct
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IssuesRequester(
    private val dqDataSource: DqDataSource,
    private val mapper: IssueMapper
) {

    fun requestIssues(
        cid: String,
        date: Date,
        includeSupplements: Boolean,
        service: Service,
        purchaseInfo: PurchaseInfo?,
        skipMessageQueue: Boolean): Single<GetIssuesResponse> {

        // Locale.US keeps the digits ASCII whatever the device locale is; the day is sent as a
        // four-digit year, then month, then day.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val requestBody = StringBuilder()
            .append("<CID>").append(cid).append("</CID>")
            .append("<issueDate>").append(dateFormat.format(date)).append("</issueDate>")
            .append(
                if (!includeSupplements) {
                     StringBuilder().apply {
                         if (skipMessageQueue) {
                             append("<skip-message-queue>1</skip-message-queue>")
                         }
                     }.toString()
                } else {
                    "<include-supplements>1</include-supplements>"
                }
            )
        if (dqDataSource.isGoogleStore) {
            requestBody.append("<google-store>1</google-store>")
        }
        if (service.isAdvertisingEnabled) {
            requestBody
                .append("<advertising-id>").append(dqDataSource.deviceInfo.advertisingId).append("</advertising-id>")
                .append("<vendor-id>").append(dqDataSource.deviceInfo.vendorId).append("</vendor-id>")

            val branchAnalytics = dqDataSource.context.getSharedPreferences("BranchAnalytics", Context.MODE_PRIVATE)
            // The preference is cleared as soon as the tag is added, so force-update-ids goes out
            // with only the first request after it is set, even if that request later fails.
            if (branchAnalytics.getBoolean("ForceUpdatingIds", false)) {
                requestBody.append("<force-update-ids>1</force-update-ids>")
                branchAnalytics.edit().putBoolean("ForceUpdatingIds", false).apply()
            }
        }
        val dqRequest = DqRequest(
            authHash = service.authHash,
            action = "get-issues",
            body = requestBody.toString()
        )

        return dqDataSource.requestHelper.request(dqRequest)
            .map { response ->
            when (val responseResult = response.response) {
                is DqSuccess -> {
                    val xmlNode = responseResult.xml

                    // A null purchaseInfo leaves both values null, which allows products to be
                    // returned below.
                    val storeActiveSubscription = purchaseInfo?.activeSubscription
                    val storeRenewableSubscription = purchaseInfo?.renewableSubscription

                    val productsNode = xmlNode.getChild("products")
                    // Each flag is true only when its attribute is exactly "1"; any other value,
                    // including a missing one, gives false.
                    var products = productsNode.children.map {
                        IapProduct(
                            name = it.getAttribute("product-name"),
                            sku = it.getAttribute("sku"),
                            isSubscription = (it.getAttribute("is-subscription") == "1"),
                            isConsume = it.getAttribute("non-consumable") == "1",
                            isRenewable = it.getAttribute("is-renewable") == "1",
                            backIssues = it.getAttribute("back-issues"),
                            iapInternalBundleId = it.getAttribute("internal-bundle-id")
                        )
                    }
                    // A product is dropped only when it is date-restricted, has a restriction
                    // date, and the requested date is not strictly after it; an equal date is
                    // dropped too.
                    products = products.filter { prod -> !prod.isDateRestricted || prod.restrictionDate == null || date.after(prod.restrictionDate) }

                    val internalBundleProductsNode = xmlNode.getChild("internal-bundle-products")
                    val bundleProducts = internalBundleProductsNode.children.map {
                        BundleProduct(
                            id = it.getAttribute("id").toInt(),
                            name = it.getAttribute("product-name"),
                            isSubscription = it.getAttribute("is-subscription") == "1",
                            isConsume = it.getAttribute("non-consumable") == "1",
                            isRenewable = it.getAttribute("is-renewable") == "1",
                            price = it.getAttribute("price"),
                            endDate = BundleProduct.Period(StringParser.parseInt(it.getAttribute("issue-date-to"), 10, 1),
                                it.getAttribute("issue-date-to-type")
                            )
                        )
                    }

                    val issueNode = xmlNode.getChild("issue")
                    val issueDoc = issueNode.attributes

                    // products is null when the list is empty or the purchase info shows an active
                    // or a renewable subscription.
                    GetIssuesResponse(
                        issueDoc = issueDoc,
                        products = if (!products.isEmpty() && storeActiveSubscription == null && storeRenewableSubscription == null) products else null,
                        bundleProducts = bundleProducts,
                        bundleService = service,
                        includeSupplements = includeSupplements,
                        skipMessageQueue = skipMessageQueue)
                }
                else -> {

                    // Any result that is not DqSuccess is cast to DqError, and throwing its
                    // exception inside map turns it into the Single's error.
                    throw (responseResult as DqError).exception
                }
            }
        }.observeOn(Schedulers.computation())
    }
}
