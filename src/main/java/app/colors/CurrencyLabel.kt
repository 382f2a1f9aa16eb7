package app.colors

import app.ui.helpers.formatCurrency
import com.lanbedor.base.Currency

/**
 * The referral reward shown for [currency] (as PhotoHelpers.currencyLabel, which stays out of the
 * build with the rest of that merged class).
 */
fun currencyLabel(currency: Currency): String {
    val amount = when (currency) {
        Currency.GBP -> 400
        Currency.USD -> 600
        Currency.EUR -> 500
    }
    return formatCurrency(amount, currency.isoCode)
}
