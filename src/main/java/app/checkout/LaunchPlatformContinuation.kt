/*
 * Runs the free-transaction request inside requestDefaultPayload and returns what that helper
 * yields.
 */
package app.checkout

import app.api3.ApiHelpers.requestDefaultPayload

class LaunchPlatformContinuation(private val owner: CheckoutViewModel) {
    suspend operator fun invoke() = requestDefaultPayload { PlatformContinuation(owner).invoke() }
}
