package app.shipping

import androidx.fragment.app.Fragment
import app.checkout.CheckoutViewModel
import app.checkout.RecapFragment

/**
 * Applies a successful shipping update to the parent screen and closes the sheet.
 */
public class ShippingSpeedUpdateContinuation(private val fragment: ShippingSpeedBottomSheet) : suspend (ShippingEvent) -> Unit {

    public override suspend fun invoke(event: ShippingEvent) {
        // Any other event is ignored.
        if (event is ShippingEvent.UpdateSuccess) {
            val updatedDelivery: Boolean = event.updatedDelivery
            val parentFragment: Fragment? = fragment.parentFragment
            // The parent fragment must be the recap; otherwise the cast throws.
            val vm: CheckoutViewModel = (parentFragment as RecapFragment).viewModel
            vm.uiState.value = vm.uiState.value.copy(isExpressSelected = updatedDelivery)
            // The recap's cart is loaded again, with the new speed's price and dates.
            vm.loadCart()
            // Dismissed last, so the parent state is updated before the sheet closes.
            fragment.dismiss()
        }
    }
}
