/*
 * One listed row of text and price, with optional discount, image and routing Destination.
 */
package com.lanbedor.fentezo.page.action

import androidx.annotation.Keep
import com.lanbedor.fentezo.router.Destination

@Keep
data class Entry(
    val text: String,
    val price: String,
    val discount: String?,
    val destination: Destination?,
    val image: String?,
)
