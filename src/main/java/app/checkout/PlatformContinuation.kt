/*
 * Requests a free transaction from the identified API, passing "android" as the platform string.
 */
package app.checkout

import app.api3.SessionRepository

class PlatformContinuation(private val owner: CheckoutViewModel) {
    suspend operator fun invoke() =
        SessionRepository.getApiService().identifiedApi.createFreeTransaction("android")
}
