/*
 * Holds the card form's state in a StateFlow that the sheet both reads and writes, plus an
 * unbounded channel of one-shot events. validate recomputes the review button from the card
 * fields.
 */
package app.payment.ui

import app.session.ApiStateManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lanbedor.feature.payment.vendors.CreditCardVendor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class CreditCardViewModel(private val application: Application) : AndroidViewModel(application) {
    internal val mutableState = MutableStateFlow(
        CreditCardState(
            isReviewOrderButtonEnabled = true,
            isRememberedCheckboxVisible = ApiStateManager.session?.isUserLogged == true,
            creditCard = CreditCardVendor(),
            creditCardErrors = CreditCardErrors("", "", "", "")
        )
    )
    /**
     * With UNLIMITED capacity, send never suspends, and receiveAsFlow hands each event to a single
     * collector.
     */
    internal val channel = Channel<Any>(Channel.UNLIMITED)
    val state: StateFlow<CreditCardState> = mutableState
    val events: Flow<Any> = channel.receiveAsFlow()

    init {
        // Runs once at creation, so the initial true for the button is replaced by a real check of
        // the starting card.
        validate()
    }

    fun validate() = mutableState.value.creditCard.run {
        // Blank counts as missing, so a field holding only spaces still keeps the button disabled.
        val isButtonValid = !cardNumber.isBlank()
                && !expirationMonth.isBlank()
                && !expirationYear.isBlank()
                && !cvv.isBlank()
                && !cardHolderName.isBlank()
        mutableState.value = mutableState.value.copy(isReviewOrderButtonEnabled = isButtonValid)
    }

}
