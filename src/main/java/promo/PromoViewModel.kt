/*
 * Holds the promo sheet's UiState and a one-shot event channel. The submit and apply jobs, defined
 * as extension functions, update this state, call the cart service and invoke onPromoCodeUpdated.
 */
package promo

import androidx.lifecycle.ViewModel
import com.lanbedor.api.v2.model.ApiCart
import com.lanbedor.feature.cart.model.Promo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.startup.CartRepository

class PromoViewModel(
    private val interactor: CartRepository,
    val onPromoCodeUpdated: (ApiCart) -> Unit,
    val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    val state = MutableStateFlow(
        UiState(
            promos = emptyList(),
            promoCodeText = "",
            errorPromoCodeMessage = "",
            isLoading = false,
            isApplyBtnEnabled = false,
            isDeleteBtnEnabled = true,
            expandedPromoCodeFAQSection = PromoCodeFAQSection.None,
        )
    )
    /**
     * This is a read-only view of state for the UI; writes go through state.
     */
    val uiState: StateFlow<UiState> = state

    /**
     * UNLIMITED capacity means trySend in the submit job never fails for lack of room.
     * receiveAsFlow hands each event to a single collector.
     */
    val events = Channel<PromoCodeSubmitted>(Channel.UNLIMITED)
    val eventsFlow = events.receiveAsFlow()

    /**
     * Takes no argument, because the submit job reads the code from promoCodeText.
     */
    fun submitPromoCode() {
        applyPromoCodeJob()
    }

    fun applyPromoCode(code: String) {
        applyPromoCodeJob(code)
    }

    fun updatePromos(promos: List<Promo>) {
        state.value = state.value.copy(
            promos = promos
        )
    }
}
