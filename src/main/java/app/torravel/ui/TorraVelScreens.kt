/*
 * Three screens share one column frame that puts a back button and the account title above their
 * own content. The activation screen reads ActivationViewModel's uiState and writes edits straight
 * into its mutableUiState, while its button launches the code check in the view model's scope. The
 * usage screen reads CustomisationViewModel's uiStateFlow and opens the editor the same way. Each
 * state's isLoading flag both shows a spinner and disables the action button.
 */
package app.torravel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.activation.ActivationCodeCheckLambda
import app.activation.ActivationViewModel
import com.valnoro.polabox.R
import customisation.CustomisationViewModel
import customisation.OpenCustomisationCoroutine
import kotlinx.coroutines.launch

/** The memory box screens of TorraVelActivity's NavHost: loading, activation and usage. */
@Composable
private fun MemoryBoxColumn(onBack: () -> Unit, content: @Composable () -> Unit) {
    // Fills the screen with 16dp padding and 12dp between children, centred horizontally; the back
    // button overrides this with Start alignment so it sits at the leading edge.
    Column(
        Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TextButton(onClick = onBack, modifier = Modifier.align(Alignment.Start)) {
            Text(stringResource(R.string.memory_box_back))
        }
        Text(stringResource(R.string.memory_box_account_title), style = MaterialTheme.typography.h6)
        content()
    }
}

/** Shown while the subscription check runs. */
@Composable
fun LoadingScreen(onBack: () -> Unit) {
    MemoryBoxColumn(onBack) { CircularProgressIndicator() }
}

/** The activation code is checked, then the box is activated for a logged-in user; others log in first. */
@Composable
fun ActivationScreen(viewModel: ActivationViewModel, onBack: () -> Unit, onLogin: () -> Unit) {
    // collectAsState recomposes the screen on each uiState emission, so the field, error text,
    // spinner and buttons below always reflect the latest state.
    val state by viewModel.uiState.collectAsState()
    MemoryBoxColumn(onBack) {
        // Each keystroke stores the new code and clears errorMessage, so the error text and the
        // field's error outline vanish as soon as the user types again.
        OutlinedTextField(
            value = state.activationCode,
            onValueChange = {
                viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(activationCode = it, errorMessage = "")
            },
            label = { Text(stringResource(R.string.memory_box_activation_code_hint)) },
            isError = state.errorMessage.isNotEmpty(),
            modifier = Modifier.fillMaxWidth().testTag("activation_code"),
        )
        if (state.errorMessage.isNotEmpty()) Text(state.errorMessage, color = MaterialTheme.colors.error)
        // While isLoading is true the spinner shows and the activate button is disabled, so a
        // second check can't be started from this screen.
        if (state.isLoading) CircularProgressIndicator()
        Button(
            enabled = !state.isLoading,
            onClick = {
                val code = viewModel.uiState.value.activationCode
                // An empty code is refused here, without a call.
                if (code.isEmpty()) {
                    // The message comes from the app's string resources through the view model
                    // because this runs in a click handler, outside composition, where
                    // stringResource can't be called.
                    viewModel.mutableUiState.value = viewModel.mutableUiState.value.copy(
                        errorMessage = viewModel.app.getString(R.string.memory_box_activation_code_not_found)
                    )
                } else {
                    // Runs in viewModelScope, so the check outlives recomposition and is cancelled
                    // with the view model; it uses the code read at click time.
                    viewModel.viewModelScope.launch { ActivationCodeCheckLambda(viewModel, code)() }
                }
            },
        ) { Text(stringResource(R.string.memory_box_activate)) }
        if (!state.isUserLoggedIn) {
            TextButton(onClick = onLogin) { Text(stringResource(R.string.memory_box_login)) }
        }
    }
}

/** The pages left on the box, its end date, the notification setting and the way into the editor. */
@Composable
fun UsageScreen(viewModel: CustomisationViewModel, onOpenNotificationSettings: () -> Unit, onBack: () -> Unit) {
    val state by viewModel.uiStateFlow.collectAsState()
    MemoryBoxColumn(onBack) {
        // Both counts fill placeholders of one string resource, remaining pages first, then the
        // total.
        Text(stringResource(R.string.memory_box_remaining_pages, state.remainingPages, state.totalPages))
        Text(stringResource(R.string.memory_box_expiration_date, state.expirationDate))
        if (!state.areNotificationsEnabled) {
            TextButton(onClick = onOpenNotificationSettings) { Text(stringResource(R.string.memory_box_enable_notifications)) }
        }
        if (state.isLoading) CircularProgressIndicator()
        // Disabled while loading and whenever remainingPages is zero or below, so the editor can't
        // be opened with no pages left; the open runs in viewModelScope.
        Button(
            enabled = !state.isLoading && state.remainingPages > 0,
            onClick = { viewModel.viewModelScope.launch { OpenCustomisationCoroutine(viewModel).run() } },
        ) { Text(stringResource(R.string.memory_box_create_pages)) }
    }
}
