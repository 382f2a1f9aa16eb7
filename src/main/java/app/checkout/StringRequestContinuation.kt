/*
 * Fetches the transaction for the transactionId given at construction from the identified API.
 */
package app.checkout

import app.api3.SessionRepository

class StringRequestContinuation(
    private val owner: CheckoutViewModel,
    private val transactionId: String
) {

    suspend fun invoke() =
        SessionRepository.getApiService().identifiedApi.getProcessOutTransaction(transactionId)
}
