/*
 * Promo code details; JSON keys match property names, and all are nullable.
 */
package com.lanbedor.api.v2.model

import androidx.annotation.Keep

@Keep
class ApiPromo(
    val code: String?,
    val category: String?,
    val voucher: Boolean?
)
