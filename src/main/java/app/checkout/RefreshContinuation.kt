/*
 * Delegates to the owner's cart refresh, with no checks or events.
 */
package app.checkout

class RefreshContinuation(
    private val owner: CheckoutViewModel
) {

    suspend fun invoke() {
        owner.refreshCart()
    }
}
