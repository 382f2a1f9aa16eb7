package com.processout.sdk.api.model.response

import com.processout.sdk.api.model.request.POCustomerActionResponse

/**
 * Created customer token together with an optional [customerAction]
 * needed to authenticate the customer.
 */
public data class POCustomerToken(
    val customerToken: POToken,
    val customerAction: POCustomerActionResponse?
)
