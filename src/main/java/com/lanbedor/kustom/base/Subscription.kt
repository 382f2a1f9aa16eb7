/*
 * Holds optional per-order print limits and a validity string for a subscription.
 */
package com.lanbedor.kustom.base

import androidx.annotation.Keep

@Keep
data class Subscription(
        val minPrintPerOrder: Int?,
        val remainingPrintToOrder: Int?,
        val validUntil: String?
)
