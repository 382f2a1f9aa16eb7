/*
 * Describes one product card in a collection: prices, optional text, image, label, stock flag and
 * routing Destination.
 */
package com.lanbedor.fentezo.page.elements

import alert.Label
import androidx.annotation.Keep
import com.lanbedor.fentezo.router.Destination

@Keep
class CollectionProductItem(
    val title: String?,
    val price: String,
    val strikedPrice: String,
    val description: String?,
    val imageUrl: String?,
    val destination: Destination?,
    val label: Label?,
    val isOutOfStock: Boolean,
)
