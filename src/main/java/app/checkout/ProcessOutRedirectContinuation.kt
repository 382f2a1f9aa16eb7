package app.checkout

import android.net.Uri
import app.helpers.AppUtils
import app.resources4.ProcessOutHelper
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the ProcessOut transaction request from the redirection URI and runs the payment,
 * flagging the place-order action as in progress meanwhile.
 */
internal fun CheckoutViewModel.processOutRedirectBlock(
    redirectUri: String,
    sessionId: String,
): suspend CoroutineScope.() -> Unit = {
    stateFlow.value = stateFlow.value.copy(isPlaceOrderInProgress = true, isPlaceOrderEnabled = false)
    try {
        // The inner catch sends failures to onPlaceOrderFailure, and the finally re-enables
        // place-order even if that handler throws.
        try {
            val uri = requireNotNull(Uri.parse(redirectUri)) { "ProcessOut redirection URI is expected" }
            // Validation runs before the invoice id and token are read, so a rejected URI stops
            // here.
            ProcessOutHelper.validateRedirectUri(uri)
            val invoiceId = ProcessOutHelper.getInvoiceId(uri)
            val token = ProcessOutHelper.getCallbackToken(uri)
            val request = ProcessOutTransactionRequest(invoiceId, sessionId, apmCallbackToken = token)
            runPaymentRequest(pendingPaymentBlock(request))
        } catch (e: Exception) {
            AppUtils.handleException(e) { onPlaceOrderFailure() }
        }
    } finally {
        stateFlow.value = stateFlow.value.copy(isPlaceOrderInProgress = false, isPlaceOrderEnabled = true)
    }
}
