package app.settings.currency

import callbacks.ToggleClickListener
import com.lanbedor.base.Currency
import com.valnoro.polabox.home.account.settings.CurrencyToggleView
import kotlinx.coroutines.launch

/**
 * Both fields stay null until the fragment fills them while building the toggles.
 */
class CurrencyTogglePresenter(val currencyToggleView: CurrencyToggleView) {
    var currency: Currency? = null
    var clickListener: ToggleClickListener? = null

    /** The row's group listener, as the row's click reads it. */
    val listener: ToggleClickListener? get() = clickListener

    /**
     * Selects this row's currency: the group shows it at once, and the fragment asks the server
     * for settings in that currency (the last request wins; a failure shows the old one again).
     */
    fun onCurrencyNameClicked() {
        val group = listener?.owner as? CurrencyGroupPresenter ?: return
        val newCurrency = currency ?: return
        if (newCurrency == group.selectedCurrency) return
        val fragment = group.listener ?: return
        val previousCurrency = group.selectedCurrency ?: newCurrency
        if (fragment.binding != null) group.selectCurrency(newCurrency)
        fragment.currencyJob?.cancel()
        fragment.currencyJob = fragment.scope.launch { runCurrencySelection(newCurrency, fragment, previousCurrency) }
    }
}
