/*
 * Holds the addon screen state and a running total, in cents, of the selected prices. The state
 * starts loading with an empty list, and init launches LoadAddonsCoroutine to fill it. updatePrice
 * moves the total and switches the bottom bar between NoOptions and a formatted price.
 */
package addons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Addon
import app.model.Price2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.wrapper.ObjectDelegate
import addons.ui.AddonsScreenState
import addons.ui.NoOptions
import addons.ui.WithOptions
import kotlinx.collections.immutable.persistentListOf

class AddonsViewModel(
    selectedAddons: List<Addon>,
    val repository: ObjectDelegate,
) : ViewModel() {

    val mutableState = MutableStateFlow(
        AddonsScreenState(
            isLoading = true,
            addons = persistentListOf(),
            bottomBarState = NoOptions,
        ),
    )
    val state: StateFlow<AddonsScreenState> = mutableState

    /**
     * This value lives only here, and the state holds only its formatted text.
     */
    private var totalPrice: Int = 0

    init {
        viewModelScope.launch {
            LoadAddonsCoroutine(this@AddonsViewModel, selectedAddons).invoke()
        }
    }

    fun updatePrice(add: Boolean, price: Price2) {
        val newPrice = if (add) {
            totalPrice + price.cents
        } else {
            totalPrice - price.cents
        }

        // Subtracting more than the total, for example 700 from 500, throws and leaves both the
        // total and the state unchanged.
        if (newPrice < 0) {
            throw IllegalStateException("The total price cannot be negative.")
        }

        totalPrice = newPrice
        mutableState.value = state.value.copy(
            bottomBarState = if (newPrice > 0) {
                WithOptions(
                    app.ui.helpers.formatCurrency(newPrice, price.currency),
                )
            } else {
                NoOptions
            },
        )
    }
}
