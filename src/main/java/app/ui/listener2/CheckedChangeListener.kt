package app.ui.listener2

import android.widget.CompoundButton
import app.address2.BillingAddressBottomSheet

/**
 * Switch listeners told apart by [kind]. Kind 1, the billing sheet's "same as shipping" switch:
 * checked copies the shipping address into the billing form; either way the fields follow the
 * switch (enabled only when unchecked).
 */
class CheckedChangeListener(private val owner: Any, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> {
                val sheet = owner as BillingAddressBottomSheet
                val viewModel = sheet.viewModel
                viewModel.isSameAsShipping = isChecked
                if (isChecked && viewModel.shippingAddress != null) {
                    viewModel.billingAddress = viewModel.shippingAddress.copy()
                    sheet.bindAddressToViews()
                }
                viewModel.mutableState.value = viewModel.mutableState.value.copy(isAddressSameAsDelivery = isChecked)
            }
            else -> throw IllegalArgumentException("Unknown switch listener kind $kind")
        }
    }
}
