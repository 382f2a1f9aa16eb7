package com.lanbedor.tracker.events

import app.analytics2.AnalyticsEvent
import com.valnoro.polabox.shared.Price

/** A product seen in a screen (or put in the cart from it), as the trackers take it: which, where, at what price and quantity. */
data class ProductViewedEvent(
    val productTag: String,
    val productName: String,
    val screenName: String,
    val price: Price,
    val quantity: Int,
) : (AnalyticsEvent) -> Unit {

    override fun invoke(event: AnalyticsEvent) {
        event.name = "product_viewed"
        event.category = "ecommerce"
        event.putValue(productTag, "product_tag")
        event.putValue(productName, "product_name")
        event.putValue(screenName, "screen_name")
        event.putValue(price.cents / 100.0, "price")
        event.putValue(quantity, "quantity")
    }
}
