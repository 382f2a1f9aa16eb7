/*
 * Gson model exposing the nullable valid_zipcode flag as isValid; it is null when the reply omits
 * it.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiCheckZipCode(
    @SerializedName(value = "valid_zipcode")
    val isValid: Boolean?)
