/*
 * Creates an invoice through the identified API for the order number given at construction.
 */
package app.checkout

import app.api3.SessionRepository
import com.lanbedor.api.v2.request.OrderNumberRequest

class OrderNumberContinuation(
    private val owner: CheckoutViewModel,
    private val orderNumber: String
) {

    /**
     * run only scopes the block; the result is the API call's return value.
     */
    suspend fun invoke() = run {
        val invoiceRequest = OrderNumberRequest(orderNumber)
        SessionRepository.getApiService().identifiedApi.createProcessOutInvoice(invoiceRequest)
    }
}
