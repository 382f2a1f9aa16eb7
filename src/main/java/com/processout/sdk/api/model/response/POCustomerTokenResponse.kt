package com.processout.sdk.api.model.response

import com.squareup.moshi.JsonClass

import com.processout.sdk.api.model.request.POCustomerAction

/** @suppress */
@JsonClass(generateAdapter = true)
public data class POCustomerTokenResponse(
    val customerAction: POCustomerAction? = null,
    val token: POToken
)
