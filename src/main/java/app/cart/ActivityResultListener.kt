/*
 * Handles results from two launched activities for the address edit sheet, an address autocomplete
 * and a country picker, chosen by kind. Both paths write into the owner's binding and its view
 * model state.
 */
package app.cart

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.address.toAutoCompleteResult
import app.media.PostedAction

class ActivityResultListener(private val owner: AddressEditionBottomSheet, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            // Autocomplete result: the result code is not checked here, and a null conversion
            // leaves the form untouched.
            0 -> {
                val context = owner.requireContext()
                val autoResult = toAutoCompleteResult(context, result)
                if (autoResult != null) {
                    val addressComponents = autoResult.address
                    // Fields are filled only while the binding exists; a null address component
                    // clears each field, since setText receives null.
                    owner.binding?.let { binding ->
                        binding.inputEditCity.setText(addressComponents?.city)
                        binding.inputEditAddress.setText(addressComponents?.address1)
                        binding.inputEditCountry.setText(addressComponents?.countryName)
                        binding.inputEditPostalCode.setText(addressComponents?.zipCode)
                        binding.inputEditComplementAddress.setText(addressComponents?.address2)
                        binding.inputEditCompany.setText(addressComponents?.company)
                    }
                    // The view model is updated whether or not the binding exists.
                    val viewModel = owner.viewModel
                    viewModel.setLoading(true)
                    viewModel.setAddress(addressComponents)
                    viewModel.setCountryTag(addressComponents?.countryTag)
                    viewModel.updateValidationState()
                    owner.binding?.root?.let { root -> root.post(PostedAction(root, 19)) }
                }
            }
            else -> {
                // Country picker result: nothing changes unless the result is OK and both the tag
                // and the name extras are present.
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val newCountryTag = data.extras?.getString("NEW_COUNTRY_TAG")
                        if (newCountryTag != null) {
                            val newCountryName = data.extras?.getString("NEW_COUNTRY_NAME")
                            if (newCountryName != null) {
                                val viewModel = owner.viewModel
                                val flow = viewModel._uiState
                                // Tag and country name go into one new state value, so observers
                                // see them change together.
                                flow.value = flow.value.copy(
                                    countryTagSelected = newCountryTag,
                                    userAddress = flow.value.userAddress.copy(
                                        countryName = newCountryName
                                    )
                                )
                                // The country field is written directly as well as through state.
                                owner.binding?.inputEditCountry?.setText(newCountryName)
                            }
                        }
                    }
                }
            }
        }
    }
}
