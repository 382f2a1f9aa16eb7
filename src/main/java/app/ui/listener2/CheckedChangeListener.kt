/*
 * Routes a compound button's checked change to one of three handlers chosen by variant. Variant 1
 * edits a billing address sheet's state and address. Variant 0 forwards to the listener a Chip
 * holds in its onCheckedChangeListener field. Any other value sets rememberCard on a credit card
 * sheet. target must match its variant's type, or the cast throws ClassCastException.
 */
package app.ui.listener2

import android.widget.CompoundButton
import com.google.android.material.chip.Chip
import app.address2.BillingAddressBottomSheet
import app.payment.ui.CreditCardBottomSheet

// variant selects which target's checked-change handling runs
class CheckedChangeListener(val target: Any, val variant: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (variant) {
            1 -> {
                val delegate = target as BillingAddressBottomSheet
                val state = delegate.viewModel.mutableState
                state.value = state.value.copy(isAddressSameAsDelivery = isChecked)

                if (isChecked) {
                    val viewModel = delegate.viewModel
                    val context = delegate.requireContext()
                    // Checking copies the shipping address into the billing address, or sets it to
                    // null if there is none. It then revalidates with the sheet's context.
                    viewModel.billingAddress = viewModel.shippingAddress?.copy()
                    viewModel.validateFields(context)
                } else {
                    val viewModel = delegate.viewModel
                    // If isSameAsShipping is false, unchecking only sets it to true and leaves the
                    // billing address alone. The partial clear runs only when it was already true.
                    if (!viewModel.isSameAsShipping) {
                        viewModel.isSameAsShipping = true
                    } else {
                        val address = viewModel.billingAddress
                        // keeps some fields of the billing address and clears the others
                        viewModel.billingAddress = if (address != null) {
                            // Components 4, 7, 11 to 14 and 16 survive, and the nine other
                            // positions become null, in copy's parameter order.
                            address.copy(
                                null, null, null, address.component4(), null, null, address.component7(),
                                null, null, null, address.component11(), address.component12(),
                                address.component13(), address.component14(), null, address.component16()
                            )
                        } else {
                            null
                        }
                    }
                }

                // The sheet's views are rebound after every path of this branch, so they show the
                // state just set.
                delegate.bindAddressToViews()
            }

            // The private field is read by reflection on every change. A null listener makes the
            // forwarding a no-op.
            0 ->
                (Chip::class.java.getDeclaredField("onCheckedChangeListener").apply { isAccessible = true }
                    .get(target as Chip) as CompoundButton.OnCheckedChangeListener?)?.onCheckedChanged(buttonView, isChecked)

            else -> {
                // Only rememberCard changes; the rest of the card and the state is copied
                // unchanged.
                val delegate = target as CreditCardBottomSheet
                val state = delegate.viewModel.mutableState
                val value = state.value
                state.value = value.copy(
                    creditCard = value.creditCard.copy(rememberCard = isChecked)
                )
            }
        }
    }
}
