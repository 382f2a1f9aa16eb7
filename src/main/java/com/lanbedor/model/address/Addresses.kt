/*
 * Holds a shipping address and an optional billing address, and is valid when both are complete; a
 * null billing address is accepted.
 */
package com.lanbedor.model.address

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class Addresses(val shippingAddress: Address,
                val billingAddress: Address?) : Parcelable {

    fun hasValidAddresses() =
            shippingAddress.isComplete && billingAddress?.isComplete != false

}
