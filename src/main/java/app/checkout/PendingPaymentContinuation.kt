package app.checkout

import app.api3.ApiHelpers
import com.lanbedor.api.v2.model.ApiPayment
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest

/**
 * Sends the ProcessOut transaction and, while the payment is still pending,
 * polls the payment status of its order.
 */
internal fun CheckoutViewModel.pendingPaymentBlock(
    request: ProcessOutTransactionRequest,
): suspend () -> ApiPayment = {
    val payment = ApiHelpers.safeRequestMultiAttempts(processOutTransactionStatusBlock(request))
    if (payment.pending == true) {
        // A pending payment must carry an order number, else this throws IllegalArgumentException.
        val orderNumber = requireNotNull(payment.order?.number) { "Payment order number should not be null" }
        // The first request's payment is returned, not the polled status.
        RecapHelper.pollPaymentStatus(orderNumber, cartRepository, 60)
    }
    payment
}
