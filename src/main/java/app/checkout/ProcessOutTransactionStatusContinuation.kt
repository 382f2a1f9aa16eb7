package app.checkout

import app.api3.SessionRepository
import com.lanbedor.api.v2.model.ApiPayment
import com.lanbedor.api.v2.model.Response
import com.lanbedor.api.v2.payment.ProcessOutTransactionRequest
import kotlinx.coroutines.CoroutineScope

/** Sends the ProcessOut transaction request used to read the payment status. */
internal fun processOutTransactionStatusBlock(
    request: ProcessOutTransactionRequest,
): suspend CoroutineScope.() -> Response<ApiPayment> = {
    SessionRepository.apiService.createProcessOutTransaction(request, "android")
}
