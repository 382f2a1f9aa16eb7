/*
 * Routes clicks on the address sheet by kind: opening the country picker, revealing the optional
 * address fields, or validating and submitting the form.
 */
package app.cart

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ClickListener(private val owner: AddressEditionBottomSheet, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0, 1 -> owner.launchCountryPicker()
            2 -> {
                val flow = owner.viewModel._uiState
                flow.value = flow.value.copy(
                    userAddress = flow.value.userAddress.copy(
                        shouldDisplayTvAddAddressInfo = false,
                        shouldDisplayComplementAddressText = true,
                        shouldDisplayCompanyText = true
                    )
                )
            }
            else -> {
                val viewModel = owner.viewModel
                val flow = viewModel._uiState
                val current = flow.value
                // A null flag counts as false, so the check is skipped.
                if (current.shouldCheckStreetNumber == true) {
                    val address = current.userAddress.address.toString()
                    // Scans for the first digit: for "Main Street" no digit is found and
                    // containsNumber ends false, while "12 Main" stops at index 0. A null address
                    // becomes the text "null", which also has no digit.
                    var i = 0
                    var containsNumber = true
                    while (true) {
                        if (i >= address.length) {
                            containsNumber = false
                            break
                        }
                        if (Character.isDigit(address[i])) break
                        i++
                    }
                    // Warns once and skips submission; the next press submits without checking again.
                    if (!containsNumber) {
                        flow.value = current.copy(shouldCheckStreetNumber = false)
                        viewModel._events.trySend(SubmitCartAction.INSTANCE)
                        return
                    }
                }
                // Validation and submission run in the view model's coroutine scope.
                viewModel.viewModelScope.launch {
                    ValidateAndSubmitAction(viewModel)()
                }
            }
        }
    }
}
