/*
 * Submits the text typed into the promo sheet by sending it through addPromoToCart on the IO
 * dispatcher. It then clears the text, replaces the promo list, passes the cart to
 * onPromoCodeUpdated and emits PromoCodeSubmitted, which makes the sheet pop the back stack. On
 * failure it shows the error and re-enables Apply; loading is cleared either way.
 */
package promo

import androidx.lifecycle.viewModelScope
import app.api3.ApiServiceProvider
import app.api3.ApiHelpers.requestPayload
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.model.Promo
import com.lanbedor.shared.error.exception.InternalException
import kotlinx.coroutines.launch

fun PromoViewModel.applyPromoCodeJob() {
    viewModelScope.launch(dispatcher) {
        state.value = state.value.copy(
            isLoading = true,
            isApplyBtnEnabled = false
        )

        try {
            // Read before switching to the IO dispatcher
            val promoText = uiState.value.promoCodeText
            val cart = requestPayload(
                ioDispatcher,
                { submitPromoCodeRequest(promoText) },
                ApiServiceProvider.payloadNullMessage
            ) as ApiCart

            // After success, Apply is left disabled; only the catch block re-enables it.
            state.value = state.value.copy(promoCodeText = "")

            val promos = cart.promos?.map { with(Promo) { it.toPromo() } }
                ?: emptyList()
            updatePromos(promos)

            onPromoCodeUpdated(cart)

            // Sent last, after the cart callback has run.
            events.trySend(PromoCodeSubmitted)
        } catch (exception: Exception) {
            state.value = state.value.copy(
                errorPromoCodeMessage = (exception as? InternalException)?.details.toString(),
                isApplyBtnEnabled = true
            )
        } finally {
            state.value = state.value.copy(
                isLoading = false
            )
        }
    }
}
