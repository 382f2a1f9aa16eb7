package app.checkout

import app.api3.ApiHelpers
import com.lanbedor.api.v2.model.ApiPayment
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest

/** Runs the ProcessOut transaction request with the API retry policy. */
internal fun processOutTransactionRetryBlock(
    request: ProcessOutTransactionRequest,
): suspend () -> ApiPayment = {
    ApiHelpers.safeRequestMultiAttempts(processOutTransactionRequestBlock(request))
}
