package manageaccount

import api.ApiRequests
import com.lanbedor.api.v2.model.ApiAnonymizeUser
import kotlinx.coroutines.CoroutineScope
import logging.ErrorReporter

class AnonymizeAccountLambda(private val viewModel: ManageAccountViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response: ApiAnonymizeUser = ApiRequests.execute(LoadAccountStatusLambda())
            // Only an explicit true counts as accepted; false or null shows the undelivered
            // orders.
            if (response.getAccepted() == true) {
                viewModel.authManager.logout()
                viewModel.showDeleteSuccessDialog()
            } else {
                viewModel.showDeleteErrorDialog(response.getOrders_not_delivered())
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
        // Reached after acceptance, refusal or a caught exception, so loading ends in each case.
        viewModel.uiStateFlow.value = viewModel.uiStateFlow.value.copy(isLoading = false)
    }
}
