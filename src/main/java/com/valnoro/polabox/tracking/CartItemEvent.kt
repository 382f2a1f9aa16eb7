package com.valnoro.polabox.tracking

import com.valnoro.polabox.shared.Price

/** An article that went into the cart, as the older screens tell of it; [price] is its total, [source] says where from, when known. */
data class CartItemEvent(
    val productTag: String,
    val productName: String,
    val price: Price,
    val quantity: Int,
    val source: String?,
    val category: String?,
)
