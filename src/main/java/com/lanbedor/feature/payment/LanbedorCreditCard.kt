package com.lanbedor.feature.payment

import androidx.annotation.Keep

@Keep
data class LanbedorCreditCard(
    val number: String,
    val month: Int,
    val year: Int,
    val cvv: String,
    val storeCard: Boolean,
    val name: String
) {
    /**
     * Throws when number has fewer than four characters.
     */
    private val last4Digits = number.substring(number.length - 4)
    val obfuscatedCard = "**** $last4Digits"
}
