/*
 * Payment result with success and pending flags and the paid order; each may be null.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResPayment(
        val success: Boolean?,
        val pending: Boolean?,
        val order: CZResPaymentOrder?
)
