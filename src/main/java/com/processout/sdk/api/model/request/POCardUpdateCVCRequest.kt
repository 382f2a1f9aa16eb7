/*
 * Holds a single CVC value, with a Moshi JSON adapter generated for it.
 */
package com.processout.sdk.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POCardUpdateCVCRequest (
    val cvc: String
)
