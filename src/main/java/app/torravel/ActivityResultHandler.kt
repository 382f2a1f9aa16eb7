/*
 * Routes activity results back into TorraVelActivity's view models, with the kind given at
 * construction choosing the branch. Kinds 0 and 1 act only on RESULT_OK, reloading activation
 * state and refreshing subscription data; any other kind acts only on RESULT_CANCELED, clearing
 * the pending usage event.
 */
package app.torravel

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import com.valnoro.polabox.home.account.memory_box.TorraVelActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActivityResultHandler(private val activity: TorraVelActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(kind) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = activity.boxViewModel
                    // The check runs in the view model's scope, so it outlives this callback, and
                    // its outcome comes back through that view model's events channel.
                    viewModel.viewModelScope.launch { SubscriptionCheck(viewModel)() }
                    activity.activationViewModel.reload()
                }
            }
            1 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.activationViewModel.reload()
                    val viewModel = activity.boxViewModel
                    viewModel.viewModelScope.launch { viewModel.refreshSubscription() }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_CANCELED) {
                    val usageViewModel = activity.usageViewModelDelegate.value
                    // update applies the copy to the state flow and clears only the event field.
                    usageViewModel.uiState.update { it.copy(event = null) }
                }
            }
        }
    }

}
