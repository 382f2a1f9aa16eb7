/*
 * Formats cent amounts as a price in the default locale, with the symbol taken from a three-letter
 * code.
 */
package app.ui.helpers

import com.lanbedor.model.Amount
import java.util.Locale

// Moved out of AppHelpersKt.kt (same package).
fun formatAmount(amount: Amount): String {
    return formatCurrency(amount.cents, amount.currencyCode3)
}

fun formatCurrency(cents: Int, currency: String): String {
    val loc = Locale.getDefault()
    // 1500 ends in "00" and prints as "$15", and 1550 prints as "$15.50"; 0 gives "0", so it
    // prints with two decimals.
    val decimals = if (cents.toString().takeLast(2) == "00") 0 else 2

    val symbol = when (currency) {
        "USD" -> "$"
        "GBP" -> "£"
        else -> "€"
    }

    val finalString = if (loc.language == "en") "$symbol${if (decimals == 0) "%.0f" else "%.2f"}" else "${if (decimals == 0) "%.0f " else "%.2f "}$symbol"

    return String.format(loc, finalString, cents.toFloat() / 100.0f)
}
