/*
 * Wraps a single nullable boolean read from the JSON key result.
 */
package com.lanbedor.apis.lanbedor.resps

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class PKRes(
    @SerializedName("result")
    val response: Boolean?
)
