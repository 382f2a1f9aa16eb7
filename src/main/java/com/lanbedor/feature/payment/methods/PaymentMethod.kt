/*
 * Holds one payment option: a nullable display name, a logo as resource id or URL (0 and empty by
 * default), its Type, and an optional config or card.
 */
package com.lanbedor.feature.payment.methods

import androidx.annotation.Keep

import app.settings.AccountConfig

import com.lanbedor.feature.payment.LanbedorCreditCard

@Keep
class PaymentMethod(
    val displayName: String?,
    val logoResource: Int = 0,
    val logoUrl: String = "",
    val type: Type,
    val paymentConfiguration: AccountConfig? = null,
    val card: LanbedorCreditCard? = null
) {
    @Keep
    enum class Type {
        ALTERNATIVE, FREE, CREDIT_CARD, ONE_CLICK
    }
}
