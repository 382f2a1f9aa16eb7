package app.checkout

import app.address.fetchAddressAndShippingInfo
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.shared.error.exception.InternalException
import errors.ErrorHandler
import kotlinx.coroutines.CoroutineScope

/** Saves the billing address and stores the given text in the user profile section state. */
internal fun CheckoutViewModel.billingAddressSaveBlock(
    address: Address,
    addressText: String?,
): suspend CoroutineScope.() -> Unit = {
    try {
        // The profile address text changes only after this fetch succeeds.
        fetchAddressAndShippingInfo(address, null, repository)
        stateFlow.value = stateFlow.value.copy(
            userProfileSectionState = stateFlow.value.userProfileSectionState.copy(addressText = addressText),
        )
    } catch (e: InternalException) {
        // The CBE-14 error code gets its own handling
        if (e.code == "CBE-14") {
            // CBE-14 maps to an invalid billing address, and other codes to a generic save
            // failure. Exceptions other than InternalException are not caught.
            ErrorHandler.handle(e) { onInvalidBillingAddress() }
        } else {
            ErrorHandler.handle(e) { onBillingAddressSaveFailure() }
        }
    }
}
