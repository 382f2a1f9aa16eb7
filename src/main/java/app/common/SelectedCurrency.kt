package app.common

import app.session.ApiStateManager
import com.lanbedor.base.Currency

/** The currency of the user's settings; EUR until settings are known or for an unknown code. */
fun getSelectedCurrency(): Currency {
    val code = ApiStateManager.settings?.currency ?: Currency.defaultCurrencyCode3
    return Currency.entries.firstOrNull { it.isoCode == code } ?: Currency.EUR
}
