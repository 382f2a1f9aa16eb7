/*
 * Turns one cart action into a reaction on the address edition bottom sheet: a warning dialog, a
 * hand-off of the chosen address, a shipping-method reset or an error message. collect() picks a
 * branch by the effect's runtime type. Each branch reads the fragment's context, binding,
 * arguments, activity or parent fragment, so it must run while the fragment is attached, since
 * requireContext and requireActivity throw otherwise. Results leave through listener interfaces
 * found on the activity or parent fragment, not through return values.
 */
package app.cart

import app.address.AddressFlowListener
import app.address.showEditionError
import app.address.showEditionErrorWithLogin
import app.checkout.AddressResultListener
import app.checkout.RecapFragment
import app.resources.SmilyDialogBuilder
import app.resources8.StringResources

/**
 * Holds one effect and keeps no other state, so each call to collect runs the same branch again
 * and builds a new dialog.
 */
class AddressEffectCollector(
    private val effect: CartAction,
    private val fragment: AddressEditionBottomSheet,
) {
    fun collect() {
        when (effect) {
            is SubmitCartAction -> {
                val context = fragment.requireContext()
                val dialogBuilder = SmilyDialogBuilder(context, 0)
                dialogBuilder.setTitle(context.getString(StringResources.street_number_missing_title))
                dialogBuilder.setMessage(context.getString(StringResources.street_number_missing_details))
                dialogBuilder.setPositiveButton(context.getString(StringResources.zip_code_warning_ignore)) { _, _ ->
                    ArgumentProvider<Unit>(fragment, 4)()
                }
                dialogBuilder.setNegativeButton(context.getString(StringResources.zip_code_warning_correct)) { _, _ ->
                    fragment.view?.post {
                        fragment.binding?.scrollView?.smoothScrollTo(0, 0)
                        // Focus is cleared from the view that holds it, falling back to the scroll
                        // view, before the address field asks for it.
                        if (fragment.activity?.currentFocus != null) {
                            fragment.activity?.currentFocus?.clearFocus()
                        } else {
                            fragment.binding?.scrollView?.clearFocus()
                        }
                        fragment.binding?.addressInput?.editText?.requestFocus()
                    }
                }
                dialogBuilder.show()
            }

            is PostalCodeState -> {
                val context = fragment.requireContext()
                val dialogBuilder = SmilyDialogBuilder(context, 0)
                dialogBuilder.setTitle(context.getString(StringResources.zip_code_warning_title))
                // The postal code carried by the effect fills the format argument of the
                // description string.
                dialogBuilder.setMessage(
                    context.getString(StringResources.zip_code_warning_description, effect.postalCode),
                )
                dialogBuilder.setPositiveButton(context.getString(StringResources.zip_code_warning_ignore)) { _, _ ->
                    ArgumentProvider<Unit>(fragment, 2)()
                }
                dialogBuilder.setNegativeButton(context.getString(StringResources.zip_code_warning_correct)) { _, _ ->
                    // The warning closes and the check stays on, so the corrected zip code is checked again.
                    ArgumentProvider<Unit>(fragment, 3)()
                    // Same deferred refocus as the street number warning, but without scrolling,
                    // and the postal code input gets focus.
                    fragment.view?.post {
                        if (fragment.activity?.currentFocus != null) {
                            fragment.activity?.currentFocus?.clearFocus()
                        } else {
                            fragment.binding?.scrollView?.clearFocus()
                        }
                        fragment.binding?.postalCodeInput?.editText?.requestFocus()
                    }
                }
                dialogBuilder.show()
            }

            is SetCartAddress -> {
                (
                        fragment.requireActivity() as? AddressResultListener
                            ?: fragment.parentFragment as? AddressResultListener
                        )?.onAddressSelected(
                        effect.address,
                        fragment.arguments?.getString("order_number"),
                    )

                // The activity is tried as AddressResultListener before the parent fragment. If
                // neither implements it, the address goes nowhere but the sheet is still
                // dismissed. The order number is null when the arguments lack it.
                fragment.dismiss()
            }

            is ResetCartAction -> {
                (fragment.parentFragment as? AddressFlowListener)?.onShippingMethodsSelected(
                    emptyList(),
                )
            }

            is ErrorMessage -> {
                (fragment.parentFragment as? RecapFragment)?.also {
                    // Shown only when the parent fragment is a RecapFragment, with the login
                    // action bound to that parent. Under any other parent the message is dropped.
                    showEditionErrorWithLogin(fragment.requireContext(), effect.message, it::launchLogin)
                }
            }

            is InfoMessage -> {
                // Unlike the error branch, this one shows the message whatever the parent fragment
                // is.
                showEditionError(fragment.requireContext(), effect.message)
            }
        }
    }
}
