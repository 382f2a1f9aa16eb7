/*
 * Pays with the currently selected payment method while showing loading and disabling the order
 * button, then restores both.
 */
package app.checkout

import androidx.fragment.app.FragmentActivity
import errors.ErrorHandler

class PaymentMethodContinuation(
    private val owner: CheckoutViewModel,
    private val host: FragmentActivity
) {

    suspend fun invoke() {
        val uiState = owner.uiState
        uiState.value = uiState.value.copy(isLoading = true, isOrderBtnEnabled = false)
        try {
            val currentPaymentMethod = owner.paymentState.currentPaymentMethod
            // With no method selected nothing is paid, yet loading still turns on and off.
            if (currentPaymentMethod != null) {
                owner.payWithMethod(currentPaymentMethod, host)
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
        uiState.value = uiState.value.copy(isLoading = false, isOrderBtnEnabled = true)
    }
}
