/*
 * Gson model holding an optional amount_until_promo and promo_code, read under those exact
 * property names.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

@Keep
class ApiFreeShippingConfig (
    val amount_until_promo: OldApiAmount?,
    val promo_code: String?
)
