/*
 * Keeps the currency toggle rows of one group and marks the chosen one: selectCurrency gives the
 * chosen row the primary background with background-kind text and every other row the surface
 * background with content text, then records the choice.
 */
package app.settings.currency

import com.lanbedor.base.Currency
import com.facebook.R
import com.valnoro.polabox.home.account.settings.CurrencyGroupView
import theme.resolveThemeColor

class CurrencyGroupPresenter(val currencyGroupView: CurrencyGroupView) {
    /**
     * Filled by UserSettingsFragment.onViewCreated, one entry per currency.
     */
    val toggles = HashMap<Currency, CurrencyTogglePresenter>()
    /**
     * Set in onViewCreated; toggle clicks read it to reach the fragment that launches the server
     * request.
     */
    var listener: UserSettingsFragment? = null
    /**
     * Null until the first selectCurrency; clicks on the already selected currency are skipped by
     * comparing against it.
     */
    var selectedCurrency: Currency? = null

    fun selectCurrency(currency: Currency) {
        for ((key, value) in toggles) {
            val selected = key == currency

            value.currencyToggleView.apply {
                val backgroundAttr = if (selected) R.attr.colorPrimary else com.zendesk.sdk.R.attr.colorSurface
                val textAttr = if (selected) com.valnoro.polabox.R.attr.background_kind_defaultConstant
                else com.valnoro.polabox.R.attr.content_onKind_defaultConstant
                setBackgroundColor(resolveThemeColor(context, backgroundAttr))
                currencyNameView.setTextColor(resolveThemeColor(context, textAttr))
            }
        }
        // A currency with no row still becomes selected, with no row highlighted.
        selectedCurrency = currency
    }
}
