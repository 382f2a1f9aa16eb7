/*
 * Holds card form input as mutable strings and checks each field on its own: a non-blank holder
 * name, a Luhn-valid number, the CVV's digits and length, and an expiry that has not passed.
 */
package com.lanbedor.feature.payment.vendors

import androidx.annotation.Keep
import java.util.Calendar

@Keep
data class CreditCardVendor(
    var cardHolderName: String = "",
    var cardNumber: String = "",
    var expirationMonth: String = "",
    var expirationYear: String = "",
    var cvv: String = "",
    var rememberCard: Boolean = false
) : Vendor {
    override var isSelected: Boolean = false
    /**
     * This id is fixed, so every card vendor shares one id.
     */
    override val id: String = "CreditCardVendor"

    fun isCardHolderNameValid(): Boolean = cardHolderName.isNotBlank()
    fun isCardNumberValid(): Boolean {
        var isValid = false
        // Spaces are stripped first, and any other non-digit makes the number invalid.
        val rawNumber = cardNumber.replace(" ", "")
        for (c in rawNumber) {
            if (!c.isDigit()) return false
        }

        // Luhn checksum
        if (rawNumber.length > 1) {
            var sum = 0
            var double = false

            for (i in rawNumber.length - 1 downTo 0) {
                val digit = rawNumber.substring(i, i + 1).toInt()

                val valueToAdd = when {
                    // Every second digit from the right is doubled, so 7 gives 14, which reduces
                    // to 1+4 = 5.
                    double -> (digit * 2).let { if (it > 9) 1 + (it % 10) else it }
                    else -> digit
                }

                sum += valueToAdd
                double = !double
            }

            isValid = sum % 10 == 0
        }

        return isValid
    }

    fun isCvvValid(): Boolean {
        for (c in cvv) {
            if (!c.isDigit()) return false
        }
        return cvv.length in 3..4
    }

    fun isExpirationDateValid(): Boolean {
        var isValid: Boolean
        // toInt throws NumberFormatException on an empty or non-numeric month or year.
        val expirationMonthInt = expirationMonth.toInt()
        var expirationYearInt = expirationYear.toInt()
        Calendar.getInstance().run {
            val currentMonth: Int = get(Calendar.MONTH) + 1
            val currentYear = get(Calendar.YEAR)
            val currentYearString = currentYear.toString()
            // Two-digit years take the current century prefix
            if (expirationYearInt in 0..99) {
                // The current year without its last two digits is put in front of the short year.
                expirationYearInt = (currentYearString.substring(0, currentYearString.length - 2) + expirationYearInt).toInt()
            }
            // The card counts as valid through its whole expiry month, so a match with the current
            // month still passes.
            isValid = expirationMonthInt in 1..12 && expirationYearInt >= currentYear && (expirationYearInt > currentYear || expirationMonthInt >= currentMonth)
        }
        return isValid
    }
}
