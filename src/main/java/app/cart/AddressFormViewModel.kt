/*
 * Holds the state of a shipping-address form as one StateFlow value and sends one-off results
 * through an unbounded channel that the UI reads as a flow. Each setter replaces the state with a
 * copy that has one field changed. Submission runs in two steps. First, checkZipCode may open the
 * postal code error dialog. Then submitAddress checks the email fields when the user is not logged
 * in, checks the required fields, and writes error strings into errorInput. If the form is valid,
 * it builds an Address and passes it to saveAddress, which shows the loader while
 * loadShippingAddress runs. isFormValid fails while that dialog flag is set, so checkZipCode has
 * to run before submitAddress.
 */
package app.cart

import android.app.Application
import android.util.Patterns
import androidx.lifecycle.AndroidViewModel
import app.address.PhoneNumberValidator as PhoneNumberHelper
import app.address.fetchAddressAndShippingInfo
import app.api3.ApiHelpers
import app.api3.SessionRepository
import app.resources8.StringResources
import app.session.ApiStateManager
import app.startup.CartRepository
import lifecycle.getCartInteractor
import com.lanbedor.api.v2.model.ApiCheckZipCode
import com.lanbedor.api.v2.request.CheckZipCodeRequest
import com.lanbedor.feature.cart.model.Address
import com.lanbedor.shared.error.exception.InternalException
import errors.handleError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class AddressFormViewModel(
    application: Application,
    email: String?,
    shouldDisplayEmailBlockLayout: Boolean,
) : AndroidViewModel(application) {

    private val application = getApplication<Application>()

    private val addressRepository: CartRepository = application.getCartInteractor()

    /**
     * The email and confirmation fields both start from the constructor email. Every other text
     * field starts empty, and the save button starts disabled.
     */
    internal val _uiState = MutableStateFlow(
        AddressEditionScreenState(
            shouldDisplayEmailBlockLayout = shouldDisplayEmailBlockLayout,
            shouldCheckStreetNumber = true,
            isStreetNumberErrorDialogOpen = false,
            shouldCheckPostalCode = true,
            isPostalCodeErrorDialogOpen = false,
            countryTagSelected = "",
            isAddressEdited = false,
            loader = false,
            saveAndContinueBtnEnabled = false,
            errorInput = ErrorInput("", "", "", "", "", "", "", "", ""),
            userAddress = UserAddress(
                firstName = "",
                lastName = "",
                phoneNumber = "",
                email = email,
                confirmEmail = email,
                address = "",
                postalCode = "",
                city = "",
                countryName = "",
                state = "",
                complementAddress = "",
                company = "",
                shouldDisplayTvAddAddressInfo = false,
                shouldDisplayCompanyText = false,
                shouldDisplayComplementAddressText = false
            )
        )
    )

    val uiState: StateFlow<AddressEditionScreenState> = _uiState

    /**
     * An UNLIMITED channel means trySend never fails for lack of room. With receiveAsFlow, events
     * wait in the buffer until collected, and each event reaches only one collector.
     */
    internal val _events = Channel<Any>(capacity = Channel.UNLIMITED)
    val events: Flow<Any> = _events.receiveAsFlow()

    /**
     * Writes isAddressEdited. updateValidationState reads that flag to decide whether to clear
     * complementAddress.
     */
    fun setLoading(isLoading: Boolean) {
        _uiState.value = _uiState.value.copy(isAddressEdited = isLoading)
    }

    fun setCountryTag(countryTag: String?) {
        _uiState.value = _uiState.value.copy(countryTagSelected = countryTag)
    }

    fun setShowDialog(showDialog: Boolean?) {
        _uiState.value = _uiState.value.copy(isPostalCodeErrorDialogOpen = showDialog)
    }

    fun setShowError(showError: Boolean?) {
        _uiState.value = _uiState.value.copy(isStreetNumberErrorDialogOpen = showError)
    }

    /**
     * A null address sets the country tag and all six address fields to null. Names, phone,
     * company and email are kept.
     */
    fun setAddress(address: Address?) {
        _uiState.value = _uiState.value.let {
            it.copy(
                countryTagSelected = address?.countryTag,
                userAddress = it.userAddress.copy(
                    address = address?.address1,
                    postalCode = address?.zipCode,
                    city = address?.city,
                    countryName = address?.countryName,
                    state = address?.state,
                    complementAddress = address?.address2
                )
            )
        }
    }

    /**
     * The flag set here decides whether checkZipCode may open the postal code error dialog.
     */
    fun setShowPrompt(showPrompt: Boolean?) {
        _uiState.value = _uiState.value.copy(shouldCheckPostalCode = showPrompt)
    }

    fun setIsSubscribed(isSubscribed: Boolean?) {
        _uiState.value = _uiState.value.copy(shouldCheckStreetNumber = isSubscribed)
    }

    /**
     * Works out which optional blocks to show and always enables the save button. For example,
     * address "1 Main St" with blank company and complement gives shouldDisplayTvAddAddressInfo
     * true and hides both optional fields, clearing their values to "". With company "Acme", that
     * flag becomes false and both optional fields are shown.
     */
    fun updateValidationState() {
        val userAddress = _uiState.value.userAddress
        val shouldDisplayCompanyText = userAddress.company.isNullOrBlank().not()
        val shouldDisplayComplementAddressText = userAddress.complementAddress.isNullOrBlank().not()
        val shouldDisplayTvAddAddressInfo =
            userAddress.address.isNullOrBlank().not() && !shouldDisplayCompanyText && !shouldDisplayComplementAddressText
        // Company and complement address are shown together as soon as either one is filled
        val shouldDisplayOptionalFields = shouldDisplayCompanyText || shouldDisplayComplementAddressText
        // Even when the optional fields are shown, the complement is cleared while isAddressEdited
        // is true.
        val complementAddress = if (shouldDisplayOptionalFields) userAddress.complementAddress else ""
        _uiState.value = _uiState.value.copy(
            saveAndContinueBtnEnabled = true,
            userAddress = _uiState.value.userAddress.copy(
                shouldDisplayTvAddAddressInfo = shouldDisplayTvAddAddressInfo,
                shouldDisplayCompanyText = shouldDisplayOptionalFields,
                shouldDisplayComplementAddressText = shouldDisplayOptionalFields,
                complementAddress = if (_uiState.value.isAddressEdited.not()) complementAddress else "",
                company = if (shouldDisplayOptionalFields) userAddress.company else ""
            )
        )
    }

    /**
     * Returns true only when the email block is shown and a session user exists with isLogged
     * false. A null session or null user counts as logged in.
     */
    internal fun isNotLoggedIn(): Boolean {
        return _uiState.value.shouldDisplayEmailBlockLayout &&
                ApiStateManager.session?.user?.isLogged == false
    }

    /**
     * Disables the button and shows the loader before the request. The finally block restores both
     * whether the request succeeds or throws.
     */
    suspend fun saveAddress(address: Address) {
        val state = _uiState.value
        _uiState.value =
            state.copy(loader = true, saveAndContinueBtnEnabled = false)
        try {
            loadShippingAddress(address)
        } finally {
            // Resets only the loading fields on the current state, keeping any other change made
            // to the state while the request ran.
            _uiState.value =
                _uiState.value.copy(loader = false, saveAndContinueBtnEnabled = true)
        }
    }

    suspend fun loadShippingAddress(address: Address) {
        try {
            // The same address is passed as both of the first two arguments. On success, the
            // returned shipping address is emitted as SetCartAddress.
            fetchAddressAndShippingInfo(
                address,
                address,
                addressRepository
            ).let { result ->

                _events.trySend(SetCartAddress(result.addresses.shippingAddress))
            }
        }
        catch (error: InternalException) {
            // The error goes to handleError either way. This code routes its text as an
            // ErrorMessage event, and any other code routes it as an InfoMessage. Exceptions that
            // are not InternalException are not caught here and reach the caller.
            if (error.errorCode == "CBE-14") {
                handleError(
                    error, stringEventForwarder = {
                        _events.trySend(ErrorMessage(it))
                    }
                )
            }
            else {
                handleError(
                    error, stringEventForwarder = {
                        _events.trySend(InfoMessage(it))
                    }
                )
            }
        }
    }

    companion object {
        private fun emailErrorMessage(application: Application, stringRes: String?): String {
            return if (!stringRes.isNullOrEmpty()) {
                if (!Patterns.EMAIL_ADDRESS.matcher(stringRes.trim()).matches()) {
                    application.getString(StringResources.email_address_not_valid)
                } else {
                    ""
                }
            } else {
                application.getString(StringResources.payment_error_empty_field)
            }
        }

        /**
         * Only null or "" counts as empty here. A value of "  " passes with no error.
         */
        private fun emptyFieldError(application: Application, stringRes: String?): String {
            return if (stringRes.isNullOrEmpty().not()) {
                ""
            } else {
                application.getString(StringResources.payment_error_empty_field)
            }
        }

        /**
         * Returns without a request when there is no postal code. A null country tag makes the
         * request null, so the lambda yields null and no dialog opens.
         */
        suspend fun checkZipCode(viewModel: AddressFormViewModel) {
            val postalCode = viewModel._uiState.value.userAddress.postalCode
            if (postalCode.isNullOrEmpty()) {
                return
            }
            val countryTag = viewModel._uiState.value.countryTagSelected
            val request = countryTag?.let { CheckZipCodeRequest(postalCode, countryTag) }
            try {
                val response = ApiHelpers.safeRequest(Dispatchers.IO) {
                    request?.let {
                        SessionRepository.getApiService().checkZipCode(it)
                    }
                }
                // The dialog opens only when checking is enabled and the response reports isValid
                // exactly false. A null response or null isValid leaves the state unchanged.
                if (viewModel._uiState.value.shouldCheckPostalCode == true && (response as ApiCheckZipCode?)?.isValid == false) {
                    viewModel._uiState.value = viewModel._uiState.value.copy(isPostalCodeErrorDialogOpen = true)
                    viewModel._events.trySend(PostalCodeState(postalCode))
                    return
                }
            } catch (error: Exception) {
                // Failures go to handleError with no message forwarder, and the state is left as
                // it was.
                handleError(error)
            }
        }
    }

    /**
     * Writes error strings for the six required fields and the phone, leaving the email errors
     * untouched, then returns whether the form may be submitted.
     */
    private fun isFormValid(): Boolean {
        val userAddress = _uiState.value.userAddress
        val firstNameError = emptyFieldError(application, userAddress.firstName)
        val lastNameError = emptyFieldError(application, userAddress.lastName)
        val addressError = emptyFieldError(application, userAddress.address)
        val cityError = emptyFieldError(application, userAddress.city)
        val countryError = emptyFieldError(application, userAddress.countryName)
        val postalCodeError = emptyFieldError(application, userAddress.postalCode)
        val phoneNumber = userAddress.phoneNumber
        // A null phone gets no error. A blank one gets the empty-field message.
        val phoneNumberError = if (phoneNumber != null && phoneNumber.isBlank()) {
            application.getString(StringResources.payment_error_empty_field)
        } else {
            // The number is validated once its ignored characters are stripped
            if (phoneNumber != null && !PhoneNumberHelper.phoneNumberRegex.matches(
                    PhoneNumberHelper.phoneCleanupRegex.replace(phoneNumber, "")
                )
            ) {
                application.getString(StringResources.shipping_address_phone_number_error)
            } else {
                ""
            }
        }

        _uiState.value = _uiState.value.copy(
            errorInput = _uiState.value.errorInput.copy(
                firstNameError = firstNameError,
                lastNameError = lastNameError,
                phoneNumberError = phoneNumberError,
                addressError = addressError,
                cityError = cityError,
                postalCodeError = postalCodeError,
                countryError = countryError
            )
        )

        // The dialog flags are compared with false, so a null flag blocks submission just as true
        // does.
        return (userAddress.firstName.isNullOrEmpty().not()
                && userAddress.lastName.isNullOrEmpty().not()
                && userAddress.address.isNullOrEmpty().not()
                && userAddress.city.isNullOrEmpty().not()
                && userAddress.postalCode.isNullOrEmpty().not()
                && userAddress.countryName.isNullOrEmpty().not()
                && _uiState.value.errorInput.phoneNumberError.isEmpty())
                && _uiState.value.isStreetNumberErrorDialogOpen == false
                && _uiState.value.isPostalCodeErrorDialogOpen == false
    }

    /**
     * When the user is not logged in, email errors are computed first, and a mismatch overwrites
     * both of them. Because && short-circuits, isFormValid and its field errors only run once both
     * email errors are empty.
     */
    suspend fun submitAddress() {
        val form =
            if (isNotLoggedIn()) {
                val email = _uiState.value.userAddress.email
                val confirmEmail = _uiState.value.userAddress.confirmEmail

                _uiState.value = _uiState.value.copy(
                    errorInput = _uiState.value.errorInput.copy(
                        emailError = emailErrorMessage(application, email),
                        confirmEmailError = emailErrorMessage(application, confirmEmail)
                    )
                )
                if (email?.trim() != confirmEmail?.trim()) {
                    _uiState.value = _uiState.value.copy(
                        errorInput = _uiState.value.errorInput.copy(
                            emailError = application.getString(StringResources.home_address_email_not_matching),
                            confirmEmailError = application.getString(
                                StringResources.home_address_email_not_matching
                            )
                        )
                    )
                }
                _uiState.value.errorInput.emailError.isEmpty() && _uiState.value.errorInput.confirmEmailError.isEmpty()
                        && isFormValid()

            } else {
                isFormValid()
            }
        // An invalid form returns with the error strings left in errorInput for display.
        if (form) {
            val userAddress = _uiState.value.userAddress
            // The state is always passed as null, whatever the form holds.
            val address = Address.createShippingHome(
                firstName = userAddress.firstName,
                lastName = userAddress.lastName,
                address = userAddress.address,
                additionalAddress = userAddress.complementAddress,
                city = userAddress.city,
                state = null,
                zipcode = userAddress.postalCode,
                countryName = userAddress.countryName,
                countryTag = _uiState.value.countryTagSelected,
                company = userAddress.company,
                email = userAddress.email,
                confirmEmail = userAddress.confirmEmail,
                phone = userAddress.phoneNumber,
            )

            try {
                // Logged-in users return right after saving, with no reset event. Otherwise the
                // reset event is sent after saveAddress returns. That includes the case where
                // loadShippingAddress handled an InternalException itself.
                if (!isNotLoggedIn()) {
                    saveAddress(address)
                    return
                }
                saveAddress(address)
            } catch (error: Exception) {
                // Any other exception from saving is handled here, and the return skips the reset
                // event.
                handleError(error)
                return
            }

            try {
                _events.trySend(ResetCartAction.INSTANCE)
            } catch (error: Exception) {
                handleError(error)
            }
        } else {
            return
        }
    }
}
