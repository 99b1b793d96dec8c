package com.evsanor.pressreader.android.core.purchase

/** A bundle of the service's own, sold for a period (endDate): count of type, such as 1 month. */
class BundleProduct(
    val id: Int,
    val name: String,
    val isSubscription: Boolean,
    val isConsume: Boolean,
    val isRenewable: Boolean,
    val price: String,
    val endDate: Period
) {
    class Period(val count: Int, val type: String)
}
