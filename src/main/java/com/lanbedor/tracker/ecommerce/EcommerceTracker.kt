package com.lanbedor.tracker.ecommerce

import com.lanbedor.tracker.Tracker
import com.lanbedor.tracker.events.ProductViewedEvent

/** The shop events of the older screens. */
object EcommerceTracker {

    /** The product went into the cart, tracked on the screen it was added from. */
    fun trackAddToCart(product: ProductViewedEvent) = Tracker.send {
        screen(product.screenName)
        event("item_added_to_cart")
        track("product", product)
        this
    }
}
