/*
 * Common contract for payment vendors: a fixed id plus a mutable selection flag.
 */
package com.lanbedor.feature.payment.vendors

import androidx.annotation.Keep

@Keep
interface Vendor {
    val id: String
    var isSelected: Boolean
}
