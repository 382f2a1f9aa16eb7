/*
 * Shows the pickup contact form and submits it. Each field's typing goes through edit, which
 * rewrites the view model's uiState and then calls updateSubmitEnabled, and the screen recomposes
 * from uiStateFlow. The validate button reads the state when it is clicked, records the e-mail
 * errors and runs validateFields. Only when everything passes does it launch submitContact in the
 * view model's scope. Guests see two extra e-mail fields; signed-in users skip the e-mail checks.
 */
package app.ui.helpers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.pickup.form.PickupContactViewModel
import app.pickup.form.UiForm
import app.pickup.form.UiTextField
import app.pickup.form.submitContact
import app.resources.R
import kotlinx.coroutines.launch

/**
 * The pickup point's contact form: names and phone, and the e-mail twice for a guest. Validate
 * checks the fields (and the e-mails, which must match) and, when all pass, saves the point with
 * the contact.
 */
@Composable
fun ContactDetailsScreen(viewModel: PickupContactViewModel) {
    val state by viewModel.uiStateFlow.collectAsState()
    val form = state.uiForm
    // Reads uiState.value at call time rather than the collected state, so each change applies to
    // the latest form even if recomposition has not caught up.
    fun edit(change: (UiForm) -> UiForm) {
        viewModel.uiState.value = viewModel.uiState.value.copy(uiForm = change(viewModel.uiState.value.uiForm))
        // Called after every edit, so whatever it derives from the form stays current.
        viewModel.updateSubmitEnabled()
    }
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // Each change copies only that field's text; the field's error stays until validation
        // rewrites it.
        Field(R.string.address_sheet_first_name, form.firstName) { t -> edit { it.copy(firstName = it.firstName.copy(text = t)) } }
        Field(R.string.address_sheet_last_name, form.lastName) { t -> edit { it.copy(lastName = it.lastName.copy(text = t)) } }
        Field(R.string.address_sheet_phone, form.phoneNumber) { t -> edit { it.copy(phoneNumber = it.phoneNumber.copy(text = t)) } }
        if (!state.isLoggedIn) {
            Field(R.string.address_sheet_email, form.email) { t -> edit { it.copy(email = it.email.copy(text = t)) } }
            Field(R.string.address_sheet_confirm_email, form.confirmEmail) { t -> edit { it.copy(confirmEmail = it.confirmEmail.copy(text = t)) } }
        }
        if (state.errorMessage.isNotEmpty()) Text(state.errorMessage)
        // Also disabled while isLoading is set, so validate cannot run again while loading.
        Button(onClick = { validate(viewModel) }, enabled = state.isValidateButtonEnabled && !state.isLoading, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.validate_button))
        }
    }
}

@Composable
private fun Field(label: Int, field: UiTextField, onChange: (String) -> Unit) {
    // An empty error means none, so the field is not marked and the supporting-text slot is null.
    OutlinedTextField(
        value = field.text,
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        isError = field.error.isNotEmpty(),
        supportingText = field.error.takeIf { it.isNotEmpty() }?.let { { Text(it) } },
        modifier = Modifier.fillMaxWidth(),
    )
}

/** The validate button (ScreenActionFunction's contact case, in place): a signed-in user's e-mail is not checked. */
private fun validate(viewModel: PickupContactViewModel) {
    val state = viewModel.uiState.value
    val valid = if (state.isLoggedIn) {
        viewModel.validateFields()
    } else {
        val email = state.uiForm.email.text
        val confirmation = state.uiForm.confirmEmail.text
        val emailError = viewModel.validateEmail(email)
        val confirmationError = viewModel.validateEmail(confirmation)
        val mismatch = if (email != confirmation) viewModel.appContext.getString(R.string.home_address_email_not_matching) else ""
        // The mismatch shows only when both e-mails are otherwise valid.
        if (emailError.isBlank() && confirmationError.isBlank()) viewModel.updateEmailFields(mismatch, mismatch)
        else viewModel.updateEmailFields(emailError, confirmationError)
        // The fields are checked even when the e-mails failed, so every error shows.
        val fieldsValid = viewModel.validateFields()
        emailError.isEmpty() && confirmationError.isEmpty() && mismatch.isEmpty() && fieldsValid
    }
    // Runs only when every check passed; otherwise the errors set above are what the user sees.
    if (valid) viewModel.viewModelScope.launch { viewModel.submitContact() }
}
