/*
 * Requests a shipping-speed update for the current express choice while the loader shows, then
 * emits UpdateSuccess; any failure other than cancellation goes to the error handler.
 */
package app.shipping

import app.api3.ApiHelpers
import errors.ErrorHandler
import lifecycle.ComposeHelpers
import lifecycle.getCartInteractor
import kotlin.coroutines.cancellation.CancellationException

suspend fun ShippingViewModel.load() {
    try {
        val interactor = ComposeHelpers.getCartInteractor(getApplication())
        val isExpress = state.value.isExpress

        mutableState.value = state.value.copy(loader = true)
        ApiHelpers.requestDefaultPayload(ShippingSpeedRequestContinuation(interactor, isExpress))
        events.trySend(ShippingEvent.UpdateSuccess(isExpress))
        mutableState.value = state.value.copy(loader = false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorHandler.handleError(e)
    } finally {
        mutableState.value = state.value.copy(loader = false)
    }
}
