/*
 * Writes each edit of a billing-address input back into the view model, with the mode choosing the
 * field: 0 first name, 1 last name, 2 VAT number, 3 company, 4 city, and any other value zip code.
 * Only afterTextChanged does any work. The other two callbacks return at once for every mode.
 */
package app.address2

import android.text.Editable
import android.text.TextWatcher

class AddressTextWatcher(
    private val fragment: BillingAddressBottomSheet,
    private val mode: Int
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No-op
        when (mode) {
            0, 1, 2, 3 -> return
            else -> return
        }
    }

    /**
     * Each edit copies billingAddress with the new text, so while billingAddress is null the copy
     * stays null and the edit is lost. For name, city and zip, the matching error is also cleared,
     * so its message goes away as soon as the user types.
     */
    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val v = fragment.viewModel
                val newValue = s.toString()
                v.billingAddress = v.billingAddress?.copy(firstName = newValue)
                v.mutableState.value = v.mutableState.value.copy(firstNameError = "")
            }
            1 -> {
                val v = fragment.viewModel
                val newValue = s.toString()
                v.billingAddress = v.billingAddress?.copy(lastName = newValue)
                v.mutableState.value = v.mutableState.value.copy(lastNameError = "")
            }
            2 -> {
                val v = fragment.viewModel
                val newValue = s.toString()
                // No error is cleared for the VAT number or the company.
                v.billingAddress = v.billingAddress?.copy(vatNumber = newValue)
            }
            3 -> {
                val v = fragment.viewModel
                val newValue = s.toString()
                v.billingAddress = v.billingAddress?.copy(company = newValue)
            }
            4 -> {
                val v = fragment.viewModel
                val newValue = s.toString()
                v.billingAddress = v.billingAddress?.copy(city = newValue)
                v.mutableState.value = v.mutableState.value.copy(cityError = "")
            }
            else -> {
                // Any mode outside 0 to 4 ends up here and edits the zip code.
                val v = fragment.viewModel
                val newValue = s.toString()
                v.billingAddress = v.billingAddress?.copy(zipCode = newValue)
                v.mutableState.value = v.mutableState.value.copy(zipCodeError = "")
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0, 1, 2, 3 -> return
            else -> return
        }
    }
}
