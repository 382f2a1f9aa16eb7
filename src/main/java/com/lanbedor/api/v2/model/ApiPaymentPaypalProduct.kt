/*
 * Holds only the product tag, read from the JSON key tag.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiPaymentPaypalProduct(
    @SerializedName("tag")
    val tag: String
)
