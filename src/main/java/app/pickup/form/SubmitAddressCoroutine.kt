package app.pickup.form

import app.address.fetchAddressAndShippingInfo
import app.editor.compose.AppUiHelpers
import errors.ErrorHandler
import com.lanbedor.upload.DispatchLambda

internal suspend fun PickupContactViewModel.submitContact() {

    // The button is disabled while loading, so a second tap cannot start a second submission.
    uiState.value = (uiState.value.copy(isLoading = true, isValidateButtonEnabled = false))

    try {

        val shippingAddress = PickupContactViewModel.buildShippingAddress(this)

        val addresses = fetchAddressAndShippingInfo(
            shippingAddress,
            this.address,
            AppUiHelpers.getCartInteractor(
                appContext
            )
        )

        val updatedShippingAddress = addresses.addresses.shippingAddress
        val updatedBillingAddress = addresses.addresses.billingAddress

        onAddressValidated(updatedShippingAddress, updatedBillingAddress)

        // Reached only if the callback returns normally; on failure the sheet stays open.
        dismiss()

    } catch (e: Exception) {
        ErrorHandler.handleError(e, onError = DispatchLambda(this, 6))
    }

    // Runs after both success and a caught failure, so the form is always re-enabled.
    uiState.value = uiState.value.copy(isLoading = false, isValidateButtonEnabled = true)
}
