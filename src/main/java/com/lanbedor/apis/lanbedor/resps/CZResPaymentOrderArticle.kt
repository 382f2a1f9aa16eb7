/*
 * One paid order line with a non-null quantity and product, and an optional tag, total, id and
 * stat group tag.
 */
package com.lanbedor.apis.lanbedor.resps

data class CZResPaymentOrderArticle(
        val product_tag: String?,
        val quantity: Int,
        val total: PKResAmounts?,
        val product: CZResPaymentPaypalProduct,
        val id: Long?,
        val stat_product_group_tag: String?
)
