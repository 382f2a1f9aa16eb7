package app.orders

import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.gallery2.DispatchLambda
import app.photos.ui.PhotoUploadUi
import errors.ErrorHandler
import events.InvoiceUrlEvent
import kotlinx.coroutines.flow.update

/**
 * Loads the invoice URL and sends it in a single [InvoiceUrlEvent].
 */
suspend fun requestInvoice(owner: OrdersViewModel, articleId: String) {
    owner.uiState.update { it.copy(isLoading = true) }
    try {
        val response = ApiHelpers.requestDefaultPayload {
            SessionRepository.apiService.identifiedApiV3.getInvoiceLink(articleId)
        }
        val invoiceUrl = response.invoiceUrl
        PhotoUploadUi.requireNonNullOrThrow({ "invoice url is null" }, invoiceUrl)
        // trySend never suspends; if the channel cannot take the event now, it is dropped.
        owner.events.trySend(InvoiceUrlEvent(invoiceUrl))
    } catch (e: Exception) {
        ErrorHandler.handleError(e, 0, DispatchLambda(owner, 7))
    }
    // Runs after success and after a caught exception, so the spinner clears either way.
    owner.uiState.update { it.copy(isLoading = false) }
}
