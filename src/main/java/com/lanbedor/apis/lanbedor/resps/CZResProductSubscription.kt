/*
 * Subscription page quota: an expiry string plus the total and used page counts.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResProductSubscription (
    val valid_until          : String,
    val total_pages_count: Int,
    val pages_used: Int
)
