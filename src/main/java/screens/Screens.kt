/*
 * Holds two screens: account management, with a confirm-then-delete flow and a dialog driven by
 * the view model, and the calendar's starting-month picker. The account screen keeps its own
 * confirming flag for the confirmation dialog. It sets isLoading on the view model's state flow
 * before launching the anonymization in the view model's scope, then shows whatever
 * alertDialogUiState the view model sets later. The month picker loads its content and template
 * once and shows a spinner until loading ends. It then lists the quick choices followed by the
 * manual dates; a picked month is stored as the starting month, then onContinue runs in the same
 * coroutine.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.season.MonthAction
import app.season.StartingDateViewModel
import app.season.loadContentTemplate
import app.season.setStartingMonth
import java.time.YearMonth
import java.time.format.TextStyle
import java.util.Locale
import androidx.lifecycle.viewModelScope
import app.ui.components.LabeledButton
import com.valnoro.polabox.R
import kotlinx.coroutines.launch
import manageaccount.AnonymizeAccountLambda
import manageaccount.ManageAccountViewModel

/**
 * Groups the screen composables under one object that holds no state of its own.
 */
object Screens {

    /**
     * The manage-account screen: back, the contact and privacy-policy pages, and the account's
     * deletion, confirmed first, then asked of the server; its answer shows in the view model's dialog.
     */
    @Composable
    fun ManageAccountScreen(
        viewModel: ManageAccountViewModel,
        onBack: () -> Unit,
        onContactUs: () -> Unit,
        onPrivacyPolicy: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // Loading, the result dialog and its texts all come from this one state flow.
        val state by viewModel.uiState.collectAsState()
        // Whether the confirmation dialog is open. It is remembered in this composition only, so
        // the view model doesn't see it and it isn't saved across recreation.
        var confirming by remember { mutableStateOf(false) }
        Column(modifier = modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(text = stringResource(R.string.manage_account_title)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } },
            )
            LabeledButton(label = stringResource(R.string.my_account_contact_us), onClick = onContactUs)
            LabeledButton(label = stringResource(R.string.my_account_privacy_policy), onClick = onPrivacyPolicy)
            // While a deletion request is loading, the tap is ignored, so no second confirmation
            // can open.
            LabeledButton(label = stringResource(R.string.delete_account_confirm_title), onClick = { if (!state.isLoading) confirming = true })
            if (state.isLoading) CircularProgressIndicator()
        }
        if (confirming) {
            // Confirming closes this dialog and sets isLoading before the launch, so the delete
            // button is already locked when the request starts. The launched coroutine's scope is
            // passed to AnonymizeAccountLambda.
            AlertDialog(
                onDismissRequest = { confirming = false },
                title = { Text(text = stringResource(R.string.delete_account_confirm_title)) },
                text = { Text(text = stringResource(R.string.delete_account_confirm_message)) },
                confirmButton = {
                    TextButton(onClick = {
                        confirming = false
                        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(isLoading = true)
                        viewModel.viewModelScope.launch { AnonymizeAccountLambda(viewModel)(this) }
                    }) { Text(text = stringResource(R.string.delete_account_confirm_button)) }
                },
                dismissButton = { TextButton(onClick = { confirming = false }) { Text(text = stringResource(R.string.delete_account_cancel_button)) } },
            )
        }
        // The view model fills this in when the server answers; the screen writes back a default
        // AlertDialogUiState to hide it.
        val dialog = state.alertDialogUiState
        if (dialog.isVisible) {
            // Outside taps and back close the dialog only when canDismiss is true. The confirm
            // button runs the dialog's own action when it has one; otherwise it resets the dialog
            // to the default state.
            AlertDialog(
                onDismissRequest = { if (dialog.canDismiss) viewModel.uiStateFlow.value = state.copy(alertDialogUiState = manageaccount.AlertDialogUiState()) },
                title = { Text(text = dialog.title) },
                text = { Text(text = dialog.description) },
                confirmButton = {
                    TextButton(onClick = {
                        dialog.onConfirmButtonClicked?.invoke()
                            ?: run { viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(alertDialogUiState = manageaccount.AlertDialogUiState()) }
                    }) { Text(text = dialog.confirmButtonText) }
                },
            )
        }
    }

    /**
     * The calendar's starting month: the two quick choices, then every month the view model offers.
     * The month picked goes into the content, then [onContinue] runs.
     */
    internal fun StartDateScreen(viewModel: StartingDateViewModel, onBack: () -> Unit, onContinue: () -> Unit, composer: Composer, changed: Int) {
        // Casts the composable lambda to a plain function of a Composer and an Int, then calls it
        // with the caller's composer and 1. This lets a caller outside a composable context draw
        // StartDateContent into a composer it already holds.
        val content: @Composable () -> Unit = { StartDateContent(viewModel, onBack, onContinue) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    @Composable
    private fun StartDateContent(viewModel: StartingDateViewModel, onBack: () -> Unit, onContinue: () -> Unit) {
        // The loading flag in this state decides both whether the one-time load starts and whether
        // the spinner replaces the list.
        val state by viewModel.state.collectAsState()
        // The content and template are loaded once; the months show when both are there.
        LaunchedEffect(viewModel) { if (state.loading) viewModel.loadContentTemplate() }
        Column(modifier = Modifier.fillMaxSize()) {
            TopAppBar(
                title = { Text(text = stringResource(R.string.calendar_starting_date_title)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, contentDescription = null) } },
            )
            // While loading, only the app bar and a spinner show; returning from the Column lambda
            // skips the list.
            if (state.loading) {
                CircularProgressIndicator()
                return@Column
            }
            // Runs in the view model's scope, so setStartingMonth finishes before onContinue is
            // called.
            val onMonth: (YearMonth?) -> Unit = { month ->
                viewModel.viewModelScope.launch {
                    // The non-null assertion throws NullPointerException if a null month reaches
                    // this callback.
                    viewModel.setStartingMonth(month!!)
                    onContinue()
                }
            }
            LazyColumn {
                // listOfNotNull drops a missing quick choice. Example: with quickChoice1 null,
                // quickChoice2 set and two manual dates, three rows show, quickChoice2 first.
                items(listOfNotNull(state.quickChoice1, state.quickChoice2) + state.manualDates) { month ->
                    val label = month.month.getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + month.year
                    // Each label is the full month name in the device's default locale, a space,
                    // then the year. Because padding comes after clickable, the whole padded row
                    // is tappable.
                    Text(text = label, modifier = Modifier.fillMaxWidth().clickable(onClick = MonthAction(month, onMonth)).padding(16.dp))
                }
            }
        }
    }
}
