/*
 * Drives the manage-account view model's dialog state directly. The refusal dialog lists the given
 * order ids and can be dismissed; the success dialog cannot. Confirming the success dialog returns
 * the dialog state to its default.
 */
package manageaccount

import auth.AuthManager
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The account deletion's answers as the manage-account screen shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ManageAccountViewModelTest {

    /**
     * An AuthManager whose logout does nothing but return a new Job.
     */
    private val viewModel = ManageAccountViewModel(RuntimeEnvironment.getApplication(), object : AuthManager {
        override fun logout() = Job()
    })

    @Test
    fun refusalNamesTheUndeliveredOrdersAndDeletionMustBeConfirmed() {
        viewModel.showDeleteErrorDialog(listOf("PB-1", "PB-2"))
        val refused = viewModel.uiState.value.alertDialogUiState
        assertTrue(refused.isVisible && refused.canDismiss)
        // The ids are expected at the end of the description, joined by a comma and a space.
        assertTrue(refused.description, refused.description.endsWith("PB-1, PB-2"))

        viewModel.showDeleteSuccessDialog()
        val deleted = viewModel.uiState.value.alertDialogUiState
        assertFalse(deleted.canDismiss)
        deleted.onConfirmButtonClicked!!.invoke()
        // Comparing with a default AlertDialogUiState shows the dialog state was fully reset.
        assertEquals(AlertDialogUiState(), viewModel.uiState.value.alertDialogUiState)
    }
}
