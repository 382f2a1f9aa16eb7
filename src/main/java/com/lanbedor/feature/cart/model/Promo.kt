/*
 * Converts an API promo into a Promo whose code, category and voucher flag are all required; each
 * one is checked with ensureNotNull before the promo is built.
 */
package com.lanbedor.feature.cart.model

import checks.ensureNotNull

import com.lanbedor.api.v2.model.ApiPromo

import validation.ApiValidator

class Promo(val code: String, val category: String, val voucher: Boolean) {
    companion object {
        fun ApiPromo.toPromo(): Promo {
            val promoCode = code
            ensureNotNull(ApiValidator, promoCode)
            val promoCategory = category
            ensureNotNull(ApiValidator, promoCategory)
            val isVoucher = voucher
            ensureNotNull(ApiValidator, isVoucher)
            return Promo(promoCode, promoCategory, isVoucher)
        }
    }
}
