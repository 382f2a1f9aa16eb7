/*
 * Runs the whole flow in dialogs, with no layout of its own. It watches the view model's uiState
 * and builds an AlertDialog each time that state carries a visible alert. On a first start it
 * shows the confirmation. Confirming raises the loading flag and runs AnonymizeAccountLambda with
 * the view model in lifecycleScope.
 */
package app.account

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import auth.AuthProvider
import com.valnoro.polabox.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import manageaccount.AnonymizeAccountLambda
import manageaccount.ManageAccountViewModel

/**
 * Deletes the account from the profile screen: asks for confirmation, asks the server to anonymize
 * the account (refused while orders are undelivered) and shows its answer; closing it finishes.
 */
class DeleteAccountActivity : ComponentActivity() {

    /**
     * Created on first use, in onCreate, and held by the activity itself, so a recreated activity
     * gets a new one.
     */
    val viewModel by lazy { ManageAccountViewModel(application, AuthProvider.authManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected in lifecycleScope, so watching stops when the activity is destroyed.
        viewModel.uiState.onEach { state ->
            val dialog = state.alertDialogUiState
            if (dialog.isVisible) {
                AlertDialog.Builder(this)
                    .setTitle(dialog.title)
                    .setMessage(dialog.description)
                    .setCancelable(dialog.canDismiss)
                    .setPositiveButton(dialog.confirmButtonText) { _, _ ->
                        dialog.onConfirmButtonClicked?.invoke()
                        // Confirming or cancelling this alert both finish the activity, so the
                        // answer is the flow's last screen.
                        finish()
                    }
                    .setOnCancelListener { finish() }
                    .show()
            }
        }.launchIn(lifecycleScope)
        // Skipped after a recreation, so the user is not asked twice.
        if (savedInstanceState == null) {
            AlertDialog.Builder(this)
                .setTitle(R.string.delete_account_confirm_title)
                .setMessage(R.string.delete_account_confirm_message)
                .setPositiveButton(R.string.delete_account_confirm_button) { _, _ -> deleteAccount() }
                .setNegativeButton(R.string.delete_account_cancel_button) { _, _ -> finish() }
                .setOnCancelListener { finish() }
                .show()
        }
    }

    fun deleteAccount() {
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(isLoading = true)
        // Leaving the activity cancels this request along with lifecycleScope.
        lifecycleScope.launch { AnonymizeAccountLambda(viewModel)(this) }
    }
}
