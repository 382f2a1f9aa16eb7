/*
 * Gson model pairing a shipping and a billing address, either of which may be null, with an
 * optional user section.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiAddresses(
  @SerializedName("ship_address")
  val shippingAddress: ApiAddress?,
  @SerializedName("bill_address")
  val billingAddress: ApiAddress?,
  @SerializedName("user")
  val user: User?
)
{
    /**
     * Nested user block that carries only a non-null temporary_email string.
     */
    @Keep
    class User(
        @SerializedName("temporary_email")
        val temporaryEmail : String
    )
}
