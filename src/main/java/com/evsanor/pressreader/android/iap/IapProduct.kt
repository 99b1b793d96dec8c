package com.evsanor.pressreader.android.iap

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import java.util.Date

/**
 * A product the app store sells for a newspaper. backIssues, when not empty, is a date
 * (yyyy-MM-dd): the product is sold only for issues after it.
 */
class IapProduct(
    val name: String,
    val sku: String,
    val isSubscription: Boolean,
    val isConsume: Boolean,
    val isRenewable: Boolean,
    val backIssues: String,
    val iapInternalBundleId: String
) {
    val isDateRestricted: Boolean
        get() = backIssues.isNotEmpty()

    val restrictionDate: Date?
        get() = if (isDateRestricted) IssueDateInfo.parse(backIssues) else null
}
