package app.settings.currency

import callbacks.ToggleClickListener
import com.lanbedor.base.Currency
import com.valnoro.polabox.home.account.settings.CurrencyToggleView

/**
 * Both fields stay null until the fragment fills them while building the toggles.
 */
class CurrencyTogglePresenter(val currencyToggleView: CurrencyToggleView) {
    var currency: Currency? = null
    var clickListener: ToggleClickListener? = null
}
