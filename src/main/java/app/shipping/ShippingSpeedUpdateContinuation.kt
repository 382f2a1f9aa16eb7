package app.shipping

import androidx.fragment.app.Fragment
import app.checkout.RecapViewModel
import app.checkout.UpdateShippingSpeedCallBack

/**
 * Applies a successful shipping update to the parent screen and closes the sheet.
 */
public class ShippingSpeedUpdateContinuation(private val fragment: ShippingSpeedBottomSheet) : suspend (ShippingEvent) -> Unit {

    public override suspend fun invoke(event: ShippingEvent) {
        // Any other event is ignored.
        if (event is ShippingEvent.UpdateSuccess) {
            val updatedDelivery: Boolean = event.updatedDelivery
            val parentFragment: Fragment? = fragment.parentFragment
            // The parent fragment must implement UpdateShippingSpeedCallBack; otherwise the cast
            // throws.
            val vm: RecapViewModel = (parentFragment as UpdateShippingSpeedCallBack).viewModel
            vm.uiState.value = vm.uiState.value.copy(isExpressShipping = updatedDelivery)
            vm.setupWebViews()
            // Dismissed last, so the parent state is updated before the sheet closes.
            fragment.dismiss()
        }
    }
}
