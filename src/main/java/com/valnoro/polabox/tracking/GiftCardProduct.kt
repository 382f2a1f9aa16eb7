package com.valnoro.polabox.tracking

import com.valnoro.polabox.shared.Price

/** The gift card as a product of the shop, for its product-view tracking. */
data class GiftCardProduct(
    val tag: String,
    val category: String,
    val name: String,
    val price: Price,
)
