package com.lanbedor.tracker.model

import com.valnoro.polabox.shared.Price

/** A product as the older screens track it: which, on which screen, at what price and quantity. */
data class ProductViewedEvent(
    val productTag: String,
    val productName: String,
    val screenName: String,
    val price: Price,
    val quantity: Int,
)
