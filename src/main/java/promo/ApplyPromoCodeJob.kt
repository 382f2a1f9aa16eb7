/*
 * Runs the per-code action of the promo sheet: it sends the given code through
 * applyPromoCodeRequest, which calls removePromoFromCart, then passes the returned cart to
 * onPromoCodeUpdated and replaces the promo list from it. Loading and the delete button are
 * toggled around the call, all on the view model's dispatcher.
 */
package promo

import androidx.lifecycle.viewModelScope
import app.api3.ApiServiceProvider
import app.api3.ApiHelpers.requestPayload
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.model.Promo
import com.lanbedor.shared.error.exception.InternalException
import kotlinx.coroutines.launch

fun PromoViewModel.applyPromoCodeJob(promoCode: String) {
    viewModelScope.launch(dispatcher) {
        state.value = state.value.copy(
            isLoading = true,
            isDeleteBtnEnabled = false
        )

        try {
            val cart = requestPayload(
                ioDispatcher,
                { applyPromoCodeRequest(promoCode) },
                ApiServiceProvider.payloadNullMessage
            ) as ApiCart
            // The callback receives the cart before this sheet's promo list is rebuilt.
            onPromoCodeUpdated(cart)

            val promos =
                cart.promos?.map { with(Promo) { it.toPromo() } }

            state.value = state.value.copy(
                promos = promos ?: emptyList(),
                isDeleteBtnEnabled = true
            )
        } catch (exception: Exception) {
            state.value = state.value.copy(
                errorPromoCodeMessage = (exception as? InternalException)?.details.toString()
            )
        }

        // This runs after both success and failure, so Delete is re-enabled even when the request
        // failed.
        state.value = state.value.copy(
            isLoading = false,
            isDeleteBtnEnabled = true
        )
    }
}
