/*
 * Applies one AddressEditionScreenState to the bottom sheet's view binding. It first sets which
 * sections, the loader and the save button are visible, then hands each input's error value to the
 * fragment's showError. A null binding, meaning no view, turns both passes into no-ops.
 */
package app.cart

import android.view.View
import com.google.android.material.textfield.TextInputLayout

class AddressStateRenderer(
    private val state: AddressEditionScreenState,
    private val fragment: AddressEditionBottomSheet,
) {
    fun render() {
        val userAddress = state.userAddress
        val binding = fragment.binding

        // The city, country and zip group appears only when the address text has a non-whitespace
        // character. Null, empty or blank text hides it.
        binding?.apply {
            // Show / Hide Views
            cityCountryZipGroup.visibility =
                if (!userAddress.address.isNullOrBlank()) View.VISIBLE else View.GONE
            tvAddAddressInfo.visibility =
                if (userAddress.shouldDisplayTvAddAddressInfo) View.VISIBLE else View.GONE
            complementAddressInput.visibility =
                if (userAddress.shouldDisplayComplementAddressText) View.VISIBLE else View.GONE
            companyInput.visibility =
                if (userAddress.shouldDisplayCompanyText) View.VISIBLE else View.GONE
            // Null counts as false, so the loader and the save button stay hidden until the state
            // says true.
            loader.visibility = if (state.loader == true) View.VISIBLE else View.GONE
            btnSaveAndContinue.visibility =
                if (state.saveAndContinueBtnEnabled == true) View.VISIBLE else View.GONE
        }

        // Every field's error value is passed on each render, whether or not it is set, so
        // showError decides what a null value shows.
        val errorInput = state.errorInput

        binding?.apply {
            // Manage Error Inputs
            fragment.showError(firstNameInput, errorInput.firstNameError)
            fragment.showError(lastNameInput, errorInput.lastNameError)
            fragment.showError(addressInput, errorInput.addressError)
            fragment.showError(cityInput, errorInput.cityError)
            fragment.showError(postalCodeInput, errorInput.postalCodeError)
            fragment.showError(phoneNumberInput, errorInput.phoneNumberError)
            fragment.showError(countryInput, errorInput.countryError)
            // The email inputs are cast to TextInputLayout. The cast throws ClassCastException if
            // the layout uses another view type.
            fragment.showError(
                emailBlock.emailAddressInput as TextInputLayout,
                errorInput.emailError,
            )
            fragment.showError(
                emailBlock.confirmEmailAddressInput as TextInputLayout,
                errorInput.confirmEmailError,
            )
        }
    }
}
