/*
 * Wrapper for a JSON object whose product_subscription key holds the subscription details.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResSubscription (
    val product_subscription: CZResProductSubscription
)
