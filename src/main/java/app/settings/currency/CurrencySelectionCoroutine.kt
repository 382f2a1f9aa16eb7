/*
 * Sends the chosen currency's ISO code to the server and stores the settings it returns; on any
 * other failure it shows the error in a snackbar and highlights the previously selected currency
 * again.
 */
package app.settings.currency

import app.api3.SessionRepository
import app.serialization.UpdateCurrencyRequest
import com.google.android.material.snackbar.Snackbar
import app.session.ApiStateManager
import com.lanbedor.base.Currency
import com.valnoro.polabox.home.account.settings.CurrencyGroupView
import errors.ErrorHandler
import java.util.concurrent.CancellationException

suspend fun runCurrencySelection(
    currency: Currency,
    fragment: UserSettingsFragment,
    selected: Currency
) {
    // Cancellation, as when a newer click cancels this job, ends quietly and leaves the newer
    // selection shown.
    try {
        SessionRepository.getApiService().extraApi
            .fetchInfo(UpdateCurrencyRequest(currency.isoCode))
            .let(ApiStateManager::storeSettings)
    } catch (e: CancellationException) {
        // Cancellation is ignored.
    } catch (e: Exception) {
        // Duration 0 is Snackbar.LENGTH_LONG; no snackbar appears when the fragment has no view,
        // and no row changes when the binding is gone.
        ErrorHandler.handleError(e, displayError = { msg -> fragment.view?.let { v -> Snackbar.make(v, msg, 0).show() } })
        // Restore the previously selected currency.
        fragment.binding?.let {
            (it.currencyGroup as CurrencyGroupView).currencyGroupPresenter.selectCurrency(selected)
        }
    }
}
