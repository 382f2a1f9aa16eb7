/*
 * Carries a required message, an optional line1 and an optional list of condition strings, each
 * read from the JSON key of the same name.
 */
package com.lanbedor.apis.lanbedor.resps

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
public class CZResKountries(
    @SerializedName("message") val message: String,
    @SerializedName("line1") val line1: String?,
    @SerializedName("conditions") val conditions: List<String>?
)
