/*
 * Gson model of the whole cart: promos, articles, shipping options, totals and free-shipping
 * settings, with only shippable required.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

/**
 * Property names are the raw snake_case JSON keys, so renaming any of them silently breaks
 * deserialization.
 */
@Keep
class ApiCart (
    val promos: List<ApiPromo>?,
    val shipping_total: OldApiAmount?,
    val promo_total: OldApiAmount?,
    val total: OldApiAmount?,
    val shippable: Boolean,
    val articles: List<ApiArticle>?,
    val shipping_options: ApiShippingOptions?,
    val order_number: String?,
    val free_shipping_config: ApiFreeShippingConfig?
)
