/*
 * Holds an optional shipping address and billing address for a cart.
 */
package com.lanbedor.feature.cart.model

import androidx.annotation.Keep

@Keep
data class Addresses(val shippingAddress: Address?, val billingAddress: Address?)
