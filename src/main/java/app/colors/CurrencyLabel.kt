package app.colors

import app.ui.helpers.formatCurrency
import com.lanbedor.base.Currency

/**
 * The referral reward shown for [currency]; moved out of the merged PhotoHelpers, which stays out of
 * the build.
 */
fun currencyLabel(currency: Currency): String {
    // There is no else branch, so adding a Currency value stops this from compiling until
    // an amount is given for it.
    val amount = when (currency) {
        Currency.GBP -> 400
        Currency.USD -> 600
        Currency.EUR -> 500
    }
    return formatCurrency(amount, currency.isoCode)
}
