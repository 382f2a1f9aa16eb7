/*
 * Groups an optional shipping address, billing address and user under the keys ship_address,
 * bill_address and user.
 */
package com.lanbedor.apis.lanbedor.reqs

import com.lanbedor.apis.lanbedor.resps.PKResAddressUser
import com.google.gson.annotations.SerializedName

data class CZAddresses(
        @SerializedName("ship_address")
        val shipAddress: CZAddress?,
        @SerializedName("bill_address")
        val billAddress: CZAddress?,
        val user: PKResAddressUser?
)
