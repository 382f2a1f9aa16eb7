/*
 * Payment result; with no @SerializedName, JSON keys match the property names exactly.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

@Keep
class ApiPayment(
    val success: Boolean?,
    val pending: Boolean?,
    val order: ApiPaymentOrder?
)
