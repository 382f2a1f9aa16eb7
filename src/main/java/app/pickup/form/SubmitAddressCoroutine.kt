/*
 * Submits the contact: it shows loading, builds the shipping address, sends it with the billing
 * address through fetchAddressAndShippingInfo, then passes both returned addresses to
 * onAddressValidated and dismisses. Any exception, including a null returned address, becomes
 * errorMessage instead.
 */
package app.pickup.form

import app.address.fetchAddressAndShippingInfo
import lifecycle.getCartInteractor
import errors.ErrorHandler

internal suspend fun PickupContactViewModel.submitContact() {

    uiState.value = (uiState.value.copy(isLoading = true, isValidateButtonEnabled = false))

    try {

        val shippingAddress = PickupContactViewModel.buildShippingAddress(this)

        val addresses = fetchAddressAndShippingInfo(
            shippingAddress,
            this.address,
            appContext.getCartInteractor()
        )

        val updatedShippingAddress = addresses.addresses.shippingAddress
        val updatedBillingAddress = addresses.addresses.billingAddress

        onAddressValidated(requireNotNull(updatedShippingAddress), requireNotNull(updatedBillingAddress))

        dismiss()

    } catch (e: Exception) {
        // The message shows on the form.
        ErrorHandler.handleError(e) { uiState.value = uiState.value.copy(errorMessage = it) }
    }

    // Runs after success and failure alike, re-enabling the button whatever the fields hold.
    uiState.value = uiState.value.copy(isLoading = false, isValidateButtonEnabled = true)
}
