/*
 * Handles an activity result in one of three ways chosen by the branch number, each acting on the
 * owning OptionsActivity. Branch 0 refreshes photos and loads the returned selection. Branch 1
 * ends exporting, and any other branch refreshes the draft. Returned data, when present, goes to
 * SelectionLoader or handleBackButtonIntent.
 */
package app.preview

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.coroutines.launchSafely
import app.fentezo.ui.handleBackButtonIntent
import com.lanbedor.kustom.ui.options.OptionsActivity
import kotlinx.coroutines.launch

class OptionsResultCallback(
    private val activity: OptionsActivity,
    private val branch: Int,
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (branch) {
            0 -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.photoSelectionViewModel.refreshPhotos()
                    // A successful result without data still refreshes photos; only the loading
                    // step is skipped.
                    activity.lifecycleScope.launch { result.data?.let { SelectionLoader(it, activity).run() } }
                }
            }
            1 -> {
                if (result.resultCode != Activity.RESULT_OK) {
                    // The exporting flag is cleared whatever the result, so a cancelled export
                    // does not leave it set.
                    activity.getOptionsViewModel().isExporting = false
                } else {
                    val viewModel = activity.getOptionsViewModel()
                    viewModel.isExporting = false
                    viewModel.viewModelScope.launchSafely { viewModel.onEllaLorFinished() }

                    // Without data, the flag is still cleared and onEllaLorFinished still runs;
                    // only handleBackButtonIntent is skipped.
                    result.data?.let { handleBackButtonIntent(activity, it) }
                }
            }
            else -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    val viewModel = activity.getOptionsViewModel()
                    viewModel.viewModelScope.launch { viewModel.refreshDraft() }

                    result.data?.let { handleBackButtonIntent(activity, it) }
                }
            }
        }
    }
}
