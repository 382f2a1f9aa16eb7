/*
 * Money amount with nullable cents, currency and a preformatted price string.
 */
package com.lanbedor.apis.lanbedor.resps

class CZResFreeShippingAmount (
    val cents: Float?,
    val currency: String?,
    val formatted_price: String?
)
