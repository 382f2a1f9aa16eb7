/*
 * Loads the checkout from the identified v3 API and returns that result.
 */
package app.checkout

import app.api3.SessionRepository

class FetchContinuation(
    private val owner: CheckoutViewModel
) {

    suspend fun invoke() =
        SessionRepository.getApiService().identifiedApiV3.getCheckout()
}
