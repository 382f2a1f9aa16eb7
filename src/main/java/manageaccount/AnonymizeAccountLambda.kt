/*
 * Requests account anonymization and reports the result to the view model: acceptance logs out and
 * shows the success dialog, while refusal shows the error dialog listing undelivered orders.
 */
package manageaccount

import app.api3.ApiHelpers
import com.lanbedor.api.v2.model.ApiAnonymizeUser
import kotlinx.coroutines.CoroutineScope
import errors.ErrorHandler

class AnonymizeAccountLambda(private val viewModel: ManageAccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response: ApiAnonymizeUser = ApiHelpers.requestDefaultPayload { LoadAccountStatusLambda()(this) } as ApiAnonymizeUser
            // A null accepted counts as a refusal.
            if (response.accepted == true) {
                viewModel.authManager.logout()
                viewModel.showDeleteSuccessDialog()
            } else {
                viewModel.showDeleteErrorDialog(response.orders_not_delivered)
            }
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
        }
        // Reached after any outcome; it copies the current state so that a dialog set above
        // survives.
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(isLoading = false)
    }
}
