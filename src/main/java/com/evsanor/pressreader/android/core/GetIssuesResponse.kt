package com.evsanor.pressreader.android.core

import com.evsanor.pressreader.android.core.purchase.BundleProduct
import com.evsanor.pressreader.android.iap.IapProduct

/**
 * The service's answer about a newspaper's issues: the issue's attributes (cid, title, date,
 * pages, and dates: the newspaper's issue dates up to the one asked for, newest first), the
 * products on sale for it (null when none are to be offered) and the bundles.
 */
class GetIssuesResponse(
    val issueDoc: Map<String, String>,
    val products: List<IapProduct>?,
    val bundleProducts: List<BundleProduct>,
    val bundleService: Service,
    val includeSupplements: Boolean,
    val skipMessageQueue: Boolean
)
