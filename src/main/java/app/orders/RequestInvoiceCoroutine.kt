/*
 * Shows a loading state while it fetches an article's invoice link, then emits an event to open
 * that link.
 */
package app.orders

import app.api3.ApiHelpers
import app.api3.SessionRepository
import com.lanbedor.api.model.ApiInvoiceLink
import app.util.requireNonNullOrThrow
import errors.ErrorHandler
import orders.event.OrdersListEvent.OpenUrl
import kotlinx.coroutines.flow.update

/**
 * Loads the invoice URL and sends it in a single [OpenUrl].
 */
suspend fun requestInvoice(owner: OrdersViewModel, articleId: String) {
    owner.uiState.update { it.copy(isLoading = true) }
    try {
        val response = ApiHelpers.requestDefaultPayload {
            SessionRepository.apiService.identifiedApiV3.getInvoiceLink(articleId)
        } as ApiInvoiceLink
        val invoiceUrl = response.invoiceUrl
        // A null URL throws here, so no event is sent and the error handler reports it.
        requireNonNullOrThrow({ "invoice url is null" }, invoiceUrl)
        // trySend does not suspend, unlike the send used in recoverArticle.
        owner.events.trySend(OpenUrl(invoiceUrl))
    } catch (e: Exception) {
        ErrorHandler.handleError(e)
    }
    owner.uiState.update { it.copy(isLoading = false) }
}
