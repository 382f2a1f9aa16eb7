package com.lanbedor.api.v2.model.fentezo

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * The navigation_link key maps to apiDestination; both fields are typed non-null.
 */
@Keep
class ApiDeprecatedCallToAction(
    @SerializedName("text") val text: String,
    @SerializedName("navigation_link") val apiDestination: ApiDeprecatedDestination
)
