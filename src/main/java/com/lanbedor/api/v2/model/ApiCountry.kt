/*
 * Gson model of a country with its display name, its tag and a separate tag_alpha2 code, all
 * declared non-null.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ApiCountry(
    @SerializedName(value = "name")
    val name: String,
    @SerializedName(value = "tag")
    val tag: String,
    @SerializedName(value = "tag_alpha2")
    val tagAlpha2: String)
