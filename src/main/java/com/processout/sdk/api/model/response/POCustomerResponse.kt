package com.processout.sdk.api.model.response

import com.squareup.moshi.JsonClass

/** @suppress */
@JsonClass(generateAdapter = true)
public data class POCustomerResponse(
    val customer: POCustomer
)
