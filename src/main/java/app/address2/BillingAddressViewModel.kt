/*
 * Holds the shipping address and the billing address being edited, plus a MutableStateFlow of
 * BillingAddressScreen that the sheet collects and writes. The init block picks the starting
 * switch state. With no billing address, the model treats billing as the same as shipping and
 * copies shipping or creates a blank address; otherwise it compares the two. validateFields sets
 * the six required-field errors in one state update, and setSameAsShipping toggles the company
 * section flag.
 */
package app.address2

import android.content.Context
import androidx.lifecycle.ViewModel
import app.resources8.R
import com.lanbedor.feature.cart.model.Address
import kotlinx.coroutines.flow.MutableStateFlow

class BillingAddressViewModel(
    val shippingAddress: Address?,
    var billingAddress: Address?
) : ViewModel() {
    val mutableState = MutableStateFlow(
        BillingAddressScreen(
            isAddressSameAsDelivery = null,
            isCompanyInfoShowing = false,
            isSaving = false,
            firstNameError = "",
            lastNameError = "",
            addressError = "",
            cityError = "",
            zipCodeError = "",
            countryError = ""
        )
    )
    /**
     * This is the same MutableStateFlow object as mutableState, not a read-only view, so writes
     * through either name reach the same collectors.
     */
    val state = mutableState
    /**
     * JvmName renames the setter, because its default JVM name, setSameAsShipping, would clash
     * with the function of that name below. The false initializer runs before init, which then
     * sets the real value.
     */
    @set:JvmName("updateIsSameAsShipping") var isSameAsShipping = false

    init {
        val initialState = mutableState.value
        val initialBilling = billingAddress
        // Example: billing null with shipping set gives a copy of shipping, and both null gives a
        // blank address from createBilling.
        if (initialBilling == null) {
            state.value = initialState.copy(isAddressSameAsDelivery = true)
            billingAddress = shippingAddress?.copy()
                ?: Address.createBilling("", "", "", "", "", "", "", null, null, "", "")
            isSameAsShipping = true
        } else {
            val isIdentical =
                Address.isShippingAddressAndBillingAddressIdentical(shippingAddress, initialBilling)
            state.value = initialState.copy(isAddressSameAsDelivery = isIdentical)
            isSameAsShipping = isIdentical
        }
    }

    private fun requiredFieldError(
        context: Context,
        value: String?
    ): String {
        // Only null or "" counts as missing, so a value of spaces passes.
        val errorMessage = if (value.isNullOrEmpty()) {
            context.getString(R.string.payment_error_empty_field)
        } else ""
        return errorMessage
    }

    fun validateFields(
        context: Context
    ): Boolean {
        val currentState = mutableState.value
        val firstNameError = requiredFieldError(context, billingAddress?.firstName)
        val lastNameError = requiredFieldError(context, billingAddress?.lastName)
        val addressError = requiredFieldError(context, billingAddress?.address1)
        val cityError = requiredFieldError(context, billingAddress?.city)
        val zipCodeError = requiredFieldError(context, billingAddress?.zipCode)
        val countryError = requiredFieldError(context, billingAddress?.countryName)
        val updatedState = currentState.copy(
            firstNameError = firstNameError,
            lastNameError = lastNameError,
            addressError = addressError,
            cityError = cityError,
            zipCodeError = zipCodeError,
            countryError = countryError
        )
        mutableState.value = updatedState
        // True only when all six required fields are non-empty. A null billing address fails every
        // check.
        return !(billingAddress?.firstName.isNullOrEmpty()
                || billingAddress?.lastName.isNullOrEmpty()
                || billingAddress?.address1.isNullOrEmpty()
                || billingAddress?.city.isNullOrEmpty()
                || billingAddress?.zipCode.isNullOrEmpty()
                || billingAddress?.countryName.isNullOrEmpty())
    }

    fun setSameAsShipping(
        isSame: Boolean
    ) {
        val currentState = mutableState.value
        // Only isCompanyInfoShowing changes here.
        val updatedState = currentState.copy(isCompanyInfoShowing = isSame)
        mutableState.value = updatedState
    }
}
