/*
 * Immutable snapshot of the contact form: loading, submit button, login, error, fields.
 */
package app.pickup.form

data class PickupContactState(
    val isLoading: Boolean,
    val isValidateButtonEnabled: Boolean,
    val isLoggedIn: Boolean,
    val errorMessage: String,
    val uiForm: UiForm,
)
