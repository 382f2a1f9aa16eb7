/*
 * Routes clicks on the billing-address sheet by an integer action code: 0 marks the address as the
 * same as shipping, 1 and 2 both open country selection, and any other code validates the form
 * and, only when it is valid, starts a coroutine on the sheet's lifecycle that saves the address.
 */
package app.address2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.checkout.RecapFragment
import kotlinx.coroutines.launch

class AddressClickListener(
    private val fragment: BillingAddressBottomSheet,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.viewModel.setSameAsShipping(true)
            }
            1 -> {
                fragment.openCountrySelection()
            }
            2 -> {
                // Also trigger country selection
                fragment.openCountrySelection()
            }
            else -> {
                // The cast throws if the sheet's parent is null or is not a RecapFragment.
                val parent = fragment.parentFragment as RecapFragment
                fragment.viewModel.let { viewModel ->
                    val ctx = fragment.requireContext()
                    viewModel.validateFields(ctx).let { isValid ->
                        if (isValid) {
                            // dismiss is passed as a function reference and not called here, so
                            // closing the sheet is left to saveBillingAddress.
                            val dismissAction = fragment::dismiss
                            fragment.lifecycleScope.launch { saveBillingAddress(viewModel, ctx, parent, dismissAction) }
                        }
                    }
                }
            }
        }
    }
}
