package com.processout.sdk.api.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param[nativeApm] Details of a transaction initiated via native alternative payment method.
 */
@JsonClass(generateAdapter = true)
public data class PONativeAlternativePaymentMethodTransactionDetailsResponse(
    @Json(name = "native_apm") val nativeApm: PONativeAlternativePaymentMethodTransactionDetails
)
