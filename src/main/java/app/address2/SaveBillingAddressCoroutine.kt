/*
 * Saves the billing address for the checkout recap. It marks the sheet as saving, sends both
 * addresses through fetchAddressAndShippingInfo, and hands the returned billing address to the
 * recap's view model, which then refreshes the cart.
 */
package app.address2

import android.content.Context
import app.address.fetchAddressAndShippingInfo
import app.checkout.RecapFragment
import com.lanbedor.feature.cart.model.Addresses
import errors.ErrorHandler
import lifecycle.ComposeHelpers
import lifecycle.getCartInteractor

internal suspend fun saveBillingAddress(
    viewModel: BillingAddressViewModel,
    context: Context,
    cartHolder: RecapFragment,
    onSaved: () -> Unit,
) {
    try {
        // isSaving is cleared again on both the success path and the failure path.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(isSaving = true)
        val cartInteractor = ComposeHelpers.getCartInteractor(context)
        val shipping = viewModel.shippingAddress
        val billing = viewModel.billingAddress
        val result = fetchAddressAndShippingInfo(shipping, billing, cartInteractor)
        val addressState = result.addresses
        val billingAddress = addressState.billingAddress
        // The shipping address comes from the recap's own payment state, not from the sheet's
        // model. Only the fetched billing address is new.
        cartHolder.viewModel.run {
            onAddressesChanged(
                Addresses(
                    paymentState.addresses?.shippingAddress,
                    billingAddress
                )
            )
            refreshCart()
        }
        viewModel.mutableState.value = viewModel.mutableState.value.copy(isSaving = false)
        // onSaved runs only after a save without an exception. On failure the error goes to
        // ErrorHandler and onSaved is not called.
        onSaved()
    } catch (e: Exception) {
        ErrorHandler.handleError(e)
        viewModel.mutableState.value = viewModel.mutableState.value.copy(isSaving = false)
    }
}
