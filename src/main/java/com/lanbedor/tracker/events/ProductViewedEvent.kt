package com.lanbedor.tracker.events

import app.analytics2.AnalyticsEvent
import com.valnoro.polabox.shared.Price

/** A product seen in a screen (here: the article put in the cart from its customizer), for the trackers. */
class ProductViewedEvent(
    private val productTag: String,
    private val productName: String,
    private val screenName: String,
    private val price: Price,
    private val quantity: Int,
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
