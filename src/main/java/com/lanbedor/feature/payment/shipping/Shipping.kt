/*
 * Lists the two shipping speeds a shipping method can carry.
 */
package com.lanbedor.feature.payment.shipping

import androidx.annotation.Keep

@Keep
enum class Shipping {
    EXPRESS_SHIPPING,
    NORMAL_SHIPPING
}
