/*
 * One ViewModelProvider.Factory serves several unrelated view models. It chooses which one to
 * build from an integer kind and casts two untyped arguments to that model's constructor types.
 * The secondary constructors fix the kind for four argument shapes; kinds 0 to 3 and 6 are
 * reachable only through the primary constructor. modelClass is never consulted, so the caller
 * must match kind to the class it requests.
 */
package app.state

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import manageaccount.ManageAccountViewModel
import addons.AddonsViewModel
import app.model.Addon
import app.address2.BillingAddressViewModel
import auth.AuthManager
import com.lanbedor.feature.payment.shipping.ShippingMethod
import app.shipping.ShippingViewModel
import app.startup.CartRepository
import app.wrapper.ObjectDelegate
import app.resources9.ConfigSettingsViewModel
import app.activation.ActivationViewModel
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.PickupLocation
import com.lanbedor.api.v2.model.ApiCart
import promo.PromoViewModel

/**
 * Wrong argument types are not caught here; they fail as ClassCastException when create runs.
 */
class EditAddressViewModelFactory(private val kind: Int, private val firstArg: Any?, private val secondArg: Any?) : ViewModelProvider.Factory {
    constructor(application: Application, orderTrackingUrl: String) : this(5, application, orderTrackingUrl)

    constructor(sharedPreferences: SharedPreferences, appVersion: String) : this(7, sharedPreferences, appVersion)

    /**
     * Kind 8 has no case of its own and reaches the else branch, PromoViewModel.
     */
    constructor(interactor: CartRepository, callback: (ApiCart) -> Unit) : this(8, interactor, callback)

    constructor(application: Application, authManager: AuthManager) : this(4, application, authManager)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked because of erasure, so a model that does not match the
        // requested class fails only where the caller uses it.
        return when (kind) {
            0 -> {
                EditAddressViewModel(
                    firstArg as Application, secondArg as EditAddressInformation)
            }
            1 -> {
                BillingAddressViewModel(
                    firstArg as Address, secondArg as Address)
            }
            7 -> {
                ConfigSettingsViewModel(
                    firstArg as SharedPreferences, secondArg as String)
            }
            6 -> {
                app.pickup.schedule.PickupOpeningHoursViewModel(
                    firstArg as Application, secondArg as PickupLocation.Location)
            }
            5 -> {
                ActivationViewModel(
                    firstArg as Application, secondArg as String)
            }
            4 -> {
                ManageAccountViewModel(
                    firstArg as Application, secondArg as AuthManager)

            }
            2 -> {
                ShippingViewModel(
                    firstArg as Application, secondArg as List<ShippingMethod>)

            }
            3 -> {
                AddonsViewModel(
                    firstArg as List<Addon>, secondArg as ObjectDelegate)

            }
            else -> {
                // Any kind outside 0 to 7 lands here, not only 8.
                PromoViewModel(
                    firstArg as CartRepository, secondArg as (ApiCart) -> Unit)
            }
        } as T
    }
}
