/*
 * Holds the shipping screen state as a StateFlow and one-off events in an unlimited channel. The
 * init block seeds the express flag from the selected method, setExpressShipping changes it
 * locally, and the load extension reads it when requesting an update.
 */
package app.shipping

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.lanbedor.feature.payment.shipping.Shipping
import com.lanbedor.feature.payment.shipping.ShippingMethod
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ShippingViewModel(
    application: Application,
    private val shippingMethods: List<ShippingMethod>
) : AndroidViewModel(application) {

    private val application: Application = getApplication()
    /**
     * receiveAsFlow hands each event to only one collector; unlimited capacity lets trySend
     * succeed without suspending.
     */
    val events: Channel<ShippingEvent> = Channel(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    val mutableState = MutableStateFlow(ShippingSpeedScreen(false, false))
    val state: StateFlow<ShippingSpeedScreen> = mutableState

    init {
        // If several methods are selected, the last one wins; if none, isExpress keeps its initial
        // value.
        for (method in shippingMethods) {
            if (method.isSelected) {
                val isExpress = method.shipping === Shipping.EXPRESS_SHIPPING
                mutableState.value = state.value.copy(isExpress = isExpress)
            }
        }
    }

    fun setExpressShipping(isExpress: Boolean) {
        mutableState.value = state.value.copy(isExpress = isExpress)
    }
}
