/*
 * Handles results from activities started by the billing-address sheet, with the mode choosing the
 * path. Mode 0 takes a place autocomplete result, and any other mode reads a chosen country from
 * the result extras. Both paths update the view model's billingAddress, clear the matching error
 * in mutableState and then refresh the visible field.
 */
package app.address2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.address.toAutoCompleteResult
import com.google.android.material.textfield.MaterialAutoCompleteTextView

class AddressResultCallback(
    private val fragment: BillingAddressBottomSheet,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (mode) {
            0 -> {
                val intent = result as ActivityResult
                val ctx = fragment.requireContext()
                // The converted result or its address may be null, and in either case nothing is
                // changed.
                val res = toAutoCompleteResult(ctx, intent)
                val address = res?.address
                if (address != null) {
                    val v = fragment.viewModel
                    // The picked address replaces the current one except for first and last name,
                    // which are carried over. For example, choosing a new street keeps the names
                    // the user already typed.
                    v.billingAddress = address.copy(
                        firstName = v.billingAddress?.firstName,
                        lastName = v.billingAddress?.lastName
                    )
                    // Clears the address error because a new address has just been set.
                    v.mutableState.value = v.mutableState.value.copy(addressError = "")
                    fragment.bindAddressToViews()
                }
            }
            else -> {
                val activityResult = result as ActivityResult
                activityResult.resultCode.let { resultCode ->
                    if (resultCode == Activity.RESULT_OK) {
                        val i = activityResult.data
                        if (i != null) {
                            val b = fragment.binding
                            if (b != null) {
                                val countryName = i.extras?.getString("NEW_COUNTRY_NAME")
                                if (countryName != null) {
                                    val countryTag = i.extras?.getString("NEW_COUNTRY_TAG")
                                    if (countryTag != null) {
                                        val v = fragment.viewModel
                                        // The name and the tag are written in the same copy, so
                                        // one is never updated without the other.
                                        v.billingAddress = v.billingAddress?.copy(
                                            countryName = countryName,
                                            countryTag = countryTag
                                        )
                                        v.mutableState.value = v.mutableState.value.copy(countryError = "")
                                        (b.autoCompleteCountry as MaterialAutoCompleteTextView)
                                            .setText(fragment.viewModel.billingAddress?.countryName)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
