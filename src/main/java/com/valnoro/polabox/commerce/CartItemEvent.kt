package com.valnoro.polabox.commerce

/** An article just put in the cart, as the cart's notice and the trackers tell of it; [price] is its total. */
data class CartItemEvent(
    val productTag: String,
    val productName: String,
    val price: Double,
    val quantity: Int,
    val trackingSource: String,
    val productGroupTag: String?,
)
