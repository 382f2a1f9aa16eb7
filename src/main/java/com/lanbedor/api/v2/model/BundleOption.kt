/*
 * Gson model of a bundle option as a tag and value string.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BundleOption (
        @SerializedName("tag")    val tag: String,
        @SerializedName("value")  val value: String
)
