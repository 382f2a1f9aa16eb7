/*
 * Supplies values for the address edit sheet by kind: argument lookups, dialog button actions that
 * may submit the address, and the view model factory. The unchecked cast leaves it to the caller's
 * type parameter to match the kind.
 */
package app.cart

import androidx.lifecycle.lifecycleScope
import com.lanbedor.feature.cart.model.Address
import editor.state.ViewModelFactory
import kotlinx.coroutines.launch
import lifecycle.JsonUtils

/** The value of [kind] as the caller's type: a lazy argument, a submit action or the view model's factory. */
@Suppress("UNCHECKED_CAST")
class ArgumentProvider<T>(private val fragment: AddressEditionBottomSheet, private val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        // Defaults to true only when there are no arguments at all; a missing key in a present
        // bundle yields false.
        0 -> fragment.arguments?.getBoolean("can_edit_country") ?: true
        1 -> {
            val addressJson = fragment.arguments?.getString("shipping_address")
            val address = if (addressJson != null) JsonUtils.fromJson(Address::class.java, addressJson) else null
            if (address != null) {
                val cc = address.countryTag
                // A saved country tag is returned only when the country can't be edited; otherwise
                // the result is null.
                if (cc != null && !fragment.countryEditable) cc else null
            } else {
                null
            }
        }
        // Kinds 2 and 4 close their prompt and submit in the fragment's lifecycle scope; kinds 3
        // and 5 only flip flags without submitting.
        2 -> {
            val vm = fragment.viewModel
            vm.setShowPrompt(false)
            vm.setShowDialog(false)
            fragment.lifecycleScope.launch {
                fragment.viewModel.submitAddress()
            }
            Unit
        }
        3 -> {
            val vm = fragment.viewModel
            vm.setShowPrompt(true)
            vm.setShowDialog(false)
            Unit
        }
        4 -> {
            val vm = fragment.viewModel
            vm.setIsSubscribed(false)
            vm.setShowError(false)
            fragment.lifecycleScope.launch {
                fragment.viewModel.submitAddress()
            }
            Unit
        }
        5 -> {
            val vm = fragment.viewModel
            vm.setIsSubscribed(true)
            vm.setShowError(false)
            Unit
        }
        else -> {
            val email = fragment.arguments?.getString("email")
            val displayEmailField = fragment.arguments?.getBoolean("DISPLAY_EMAIL_FIELD") ?: false
            // An absent email becomes an empty string, and the email field stays hidden unless the
            // argument is set.
            ViewModelFactory(fragment.requireActivity().application, email.orEmpty(), displayEmailField)
        }
    } as T
}
