/*
 * Lets a ViewModelProvider build PickupContactViewModel with constructor arguments by holding the
 * application, pickup point, billing address, contact triple, prefill e-mail and both callbacks
 * until create is called.
 */
package app.pickup.form

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.webview2.StringTriple
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.PickupLocation

class PickupContactViewModelFactory(
    private val application: Application,
    private val pickupLocation: PickupLocation.Location,
    private val address: Address?,
    private val contact: StringTriple,
    private val prefillEmail: String?,
    private val onAddressValidated: (Address, Address) -> Unit,
    private val dismiss: () -> Unit,
) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass and always builds a PickupContactViewModel, cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        PickupContactViewModel(
            application,
            pickupLocation,
            address,
            contact,
            prefillEmail,
            onAddressValidated,
            dismiss
        ) as T
}
