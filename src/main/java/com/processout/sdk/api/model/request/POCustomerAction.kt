/*
 * Pairs a type with a value; both are required, non-null strings.
 */
package com.processout.sdk.api.model.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class POCustomerAction(
    val type: String,
    val value: String,
)
