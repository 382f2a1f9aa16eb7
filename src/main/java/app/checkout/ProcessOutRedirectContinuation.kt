package app.checkout

import android.net.Uri
import app.resources4.ProcessOutHelper
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import errors.ErrorHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the ProcessOut transaction request from the redirection URI and runs the payment,
 * flagging the order button as busy meanwhile.
 */
internal fun CheckoutViewModel.processOutRedirectBlock(
    redirectUri: String,
    sessionId: String,
): suspend CoroutineScope.() -> Unit = {
    uiState.value = uiState.value.copy(isLoading = true, isOrderBtnEnabled = false)
    try {
        // The inner catch reports failures, and the finally re-enables the order button even if
        // that handler throws.
        try {
            val uri = requireNotNull(Uri.parse(redirectUri)) { "ProcessOut redirection URI is expected" }
            // Validation runs before the invoice id and token are read, so a rejected URI stops
            // here.
            ProcessOutHelper.checkErrorCode(uri)
            val invoiceId = ProcessOutHelper.getInvoiceId(uri)
            val token = ProcessOutHelper.handleApmCallbackToken(uri)
            val request = ProcessOutTransactionRequest(invoiceId, sessionId, alternativePaymentMethodToken = token)
            processPayment(pendingPaymentBlock(request))
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
    } finally {
        uiState.value = uiState.value.copy(isLoading = false, isOrderBtnEnabled = true)
    }
}
