/*
 * Keeps the pickup contact form in one StateFlow and changes it only by assigning copies. The
 * constructor seeds the fields and sets the submit button. updateSubmitEnabled recomputes the
 * button, validateFields checks names and phone, and validateEmail with updateEmailFields handles
 * e-mail errors. buildShippingAddress turns the current form and the pickup point into the address
 * that submitContact sends, and the two callback vars carry the result out.
 */
package app.pickup.form

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import app.address.PhoneNumberValidator
import app.session.ApiStateManager
import app.webview2.StringTriple
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.feature.payment.pickup.PickupLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PickupContactViewModel(
    application: Application,
    private val pickupLocation: PickupLocation.Location,
    internal val address: Address?,
    contact: StringTriple,
    prefillEmail: String?,
    internal var onAddressValidated: (Address, Address) -> Unit,
    internal var dismiss: () -> Unit,
)  : AndroidViewModel(application) {

    internal val appContext: Application = application

    /**
     * uiStateFlow is this same flow instance, typed read-only.
     */
    internal val uiState: MutableStateFlow<PickupContactState>
    val uiStateFlow: StateFlow<PickupContactState>

    init {
        // Login is read once here, so isLoggedIn stays fixed for this view model even if the
        // session changes; buildShippingAddress reads the session again on its own.
        val session = ApiStateManager.session
        val isLoggedIn = session?.isUserLogged == true
        // A null prefill puts "" into both e-mail fields; the contact triple's first, second and
        // third parts fill first name, last name and phone, with null giving "".
        val initialFields = UiForm(
            email = UiTextField(text = prefillEmail ?: ""),
            confirmEmail = UiTextField(text = prefillEmail ?: ""),
            firstName = UiTextField(text = contact.first ?: ""),
            lastName = UiTextField(text = contact.second ?: ""),
            phoneNumber = UiTextField(text = contact.third ?: ""),
        )
        uiState = MutableStateFlow(
            PickupContactState(
                isLoading = false,
                isValidateButtonEnabled = false,
                isLoggedIn = isLoggedIn,
                errorMessage = "",
                uiForm = initialFields,
            )
        )
        uiStateFlow = uiState
        // Runs after uiState exists so the button matches the prefilled text: a logged-in user
        // with all three contact parts starts enabled, and a guest without prefillEmail starts
        // disabled.
        updateSubmitEnabled()
    }

    // Logged-in users don't have to fill in the e-mail fields.
    fun updateSubmitEnabled() {
        // Only blankness counts here, so a malformed phone or e-mail still enables the button.
        val current = uiState.value
        val form = current.uiForm
        val isEnabled = if (current.isLoggedIn) {
            !form.firstName.text.isBlank() &&
                    !form.lastName.text.isBlank() &&
                    !form.phoneNumber.text.isBlank()
        } else {
            !form.email.text.isBlank() &&
                    !form.confirmEmail.text.isBlank() &&
                    !form.firstName.text.isBlank() &&
                    !form.lastName.text.isBlank() &&
                    !form.phoneNumber.text.isBlank()
        }
        uiState.value = current.copy(isValidateButtonEnabled = isEnabled)
    }

    /**
     * Checks first name, last name and phone, never the e-mail fields. Each checked field's error
     * is rewritten, so a corrected field loses its old message, and the result is true only when
     * all three errors are empty.
     */
    fun validateFields(): Boolean {
        val current = uiState.value
        val form = current.uiForm
        var firstNameError = ""
        var lastNameError = ""
        var phoneError = ""

        with(appContext) {
            if (form.firstName.text.isBlank()) {
                firstNameError = this.getString(com.lanbedor.common.core.R.string.payment_error_empty_field)
            }
            if (form.lastName.text.isBlank()) {
                lastNameError = this.getString(com.lanbedor.common.core.R.string.payment_error_empty_field)
            }
            // A blank phone gets the empty-field error. Otherwise characters matched by
            // phoneCleanupRegex are removed and the rest must fully match phoneNumberRegex.
            if (form.phoneNumber.text.isBlank()) {
                phoneError = this.getString(com.lanbedor.common.core.R.string.payment_error_empty_field)
            } else if (!PhoneNumberValidator.phoneNumberRegex.matches(
                    PhoneNumberValidator.phoneCleanupRegex.replace(form.phoneNumber.text, "")
                )
            ) {
                phoneError = this.getString(com.lanbedor.common.core.R.string.shipping_address_phone_number_error)
            }
        }

        uiState.value = current.copy(
            uiForm = form.copy(
                firstName = form.firstName.copy(error = firstNameError),
                lastName = form.lastName.copy(error = lastNameError),
                phoneNumber = form.phoneNumber.copy(error = phoneError),
            )
        )
        return firstNameError.isEmpty() && lastNameError.isEmpty() && phoneError.isEmpty()
    }

    /**
     * Trims, then matches Android's EMAIL_ADDRESS pattern. It writes no state and never compares
     * the address with confirmEmail.
     */
    fun validateEmail(email: String): String {
        return if (!Patterns.EMAIL_ADDRESS.matcher(email.trim())
                .matches()
        ) {
            appContext.getString(com.lanbedor.common.core.R.string.email_address_not_valid)
        } else {
            ""
        }
    }

    fun updateEmailFields(emailError: String, confirmEmailError: String) {
        val current = uiState.value
        uiState.value = current.copy(
            uiForm = current.uiForm.copy(
                email = current.uiForm.email.copy(error = emailError),
                confirmEmail = current.uiForm.confirmEmail.copy(error = confirmEmailError),
            )
        )
    }

    companion object {
        internal fun buildShippingAddress(viewModel: PickupContactViewModel): Address {
            val form = viewModel.uiState.value.uiForm
            val session = ApiStateManager.session
            // A logged-in user's e-mail comes from the session and may be null, and the form's
            // e-mail is ignored; a guest's e-mail is trimmed, while names and phone go in as
            // typed.
            val billingEmail = if (session?.isUserLogged == true) {
                ApiStateManager.session?.user?.email
            } else {
                form.email.text.trim()
            }
            with(viewModel.pickupLocation) {
                return Address.createShippingPickup(
                    form.firstName.text,
                    form.lastName.text,
                    this.address,
                    this.address2,
                    this.city,
                    this.zip,
                    this.countryName,
                    this.countryTag,
                    this.name,
                    billingEmail,
                    form.phoneNumber.text,
                    this.id,
                    this.pickupCarrier,
                )
            }
        }
    }
}
