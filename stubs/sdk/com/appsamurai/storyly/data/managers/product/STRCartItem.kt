// Stand-in for the stories SDK's public API (package com.appsamurai.storyly), which no registry
// serves: only the members the app calls, written from those calls.
package com.appsamurai.storyly.data.managers.product

/** A product line of the cart a story shows. */
data class STRCartItem(
    val item: STRProductItem?,
    val quantity: Int,
    val totalPrice: Float? = item?.let { (it.salesPrice ?: it.price) * quantity },
    val oldTotalPrice: Float? = item?.salesPrice?.let { item.price * quantity },
)
