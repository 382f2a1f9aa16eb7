/*
 * Holds the manage-account screen state in one mutable state flow, which callers such as
 * AnonymizeAccountLambda update directly. It builds the success and error alert dialogs from
 * string resources. Each dialog update replaces only alertDialogUiState through copy, so isLoading
 * keeps its value.
 */
package manageaccount

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import auth.AuthManager
import com.valnoro.polabox.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class ManageAccountViewModel(
    private val application: Application,
    val authManager: AuthManager,
) : AndroidViewModel(application) {

    private val events = Channel<Any>(Channel.UNLIMITED)
    val eventFlow = events.receiveAsFlow()

    val uiStateFlow = MutableStateFlow(
        UiState(
            isLoading = false,
            alertDialogUiState = AlertDialogUiState(),
        )
    )
    /**
     * This is an alias of the same mutable flow, not a read-only view.
     */
    val uiState = uiStateFlow

    /**
     * The dialog cannot be dismissed, so the confirm handler closes it by resetting the dialog to
     * the hidden default.
     */
    fun showDeleteSuccessDialog() {
        uiStateFlow.value = uiStateFlow.value.copy(
            alertDialogUiState = AlertDialogUiState(
                isVisible = true,
                title = application.getString(R.string.delete_account_success_popup_title),
                description = application.getString(R.string.delete_account_success_popup_message),
                confirmButtonText = application.getString(R.string.delete_account_success_popup_button_confirm),
                canDismiss = false,
                onConfirmButtonClicked = {
                    uiStateFlow.value = uiStateFlow.value.copy(alertDialogUiState = AlertDialogUiState())
                }
            )
        )
    }

    fun showDeleteErrorDialog(orderNotDelivered: List<String>) {
        // For ["A1", "B2"] this gives "A1, B2"; an empty list puts an empty string into the
        // message.
        val orderId = orderNotDelivered.joinToString(", ")
        // Uses the default canDismiss of true and sets no click handlers.
        uiStateFlow.value = uiStateFlow.value.copy(
            alertDialogUiState = AlertDialogUiState(
                isVisible = true,
                title = application.getString(R.string.delete_account_error_popup_title),
                description = application.getString(R.string.delete_account_error_popup_message, orderId),
                confirmButtonText = application.getString(R.string.delete_account_error_popup_button_confirm),
            )
        )
    }
}
