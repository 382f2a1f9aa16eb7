/*
 * Runs the zip-code check before submitting, so the dialog flag can block submission.
 */
package app.cart

class ValidateAndSubmitAction(private val viewModel: AddressFormViewModel) {
    suspend operator fun invoke() {
        AddressFormViewModel.checkZipCode(viewModel)
        viewModel.submitAddress()
    }
}
