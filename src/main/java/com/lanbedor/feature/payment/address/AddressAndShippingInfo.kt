/*
 * Wraps the addresses payload in one data class.
 */
package com.lanbedor.feature.payment.address

import androidx.annotation.Keep
import com.lanbedor.feature.cart.model.Addresses

@Keep
data class AddressAndShippingInfo(
  val addresses: Addresses
)
