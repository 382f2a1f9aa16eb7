/*
 * Gson model pairing a page key with an integer quantity; both are declared non-null.
 */
package com.lanbedor.kustom.base.api.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class KustomPrintQuantity(
    @SerializedName("page_key")
    val pageKey: String,
    @SerializedName("quantity")
    val quantity: Int,
)
