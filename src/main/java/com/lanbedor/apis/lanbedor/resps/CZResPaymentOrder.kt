/*
 * A paid order whose number, paid time and article list are non-null, while totals, the address
 * correction deadline and the address may be absent.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResPaymentOrder(
        val number: String,
        val paid_at: String,
        val total: PKResAmounts?,
        val shipping_total: PKResAmounts?,
        val articles: List<CZResPaymentOrderArticle>,
        val address_correction_deadline_time: String?,
        val address: CZResAddress?
)
