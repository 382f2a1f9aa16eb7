/*
 * Handles activity results for the scheduler activity, and the kind code picks one of four
 * reactions. An autofill result either cancels and finishes or prepares to go back. Photo results
 * refresh or reload content only on RESULT_OK. Any other kind ends the flow with RESULT_CANCELED
 * or processes the returned selection intent.
 */
package app.scheduler

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.intents.PhotoIntentHandler
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity
import kotlinx.coroutines.launch

class SchedulerResultHandler(
    val activity: KustomSchedulerActivity,
    val kind: Int,
) : ActivityResultCallback<ActivityResult> {

    companion object {
        private const val AUTOFILL = 0
        private const val PHOTO_SELECTED = 1
        private const val PHOTO_CHOOSER = 2
    }

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            AUTOFILL -> {
                // Any non-OK code, including a cancelled autofill, cancels the launch and then
                // finishes the activity, in that order.
                if (result.resultCode != Activity.RESULT_OK) {
                    activity.cancelLaunch()
                    activity.finish()
                } else {
                    activity.prepareToGoBack()
                }
            }

            PHOTO_SELECTED -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.autofillViewModel.refresh()
                    val data = result.data
                    // A missing result intent skips PhotoIntentHandler but still triggers the
                    // second refresh.
                    if (data != null) {
                        PhotoIntentHandler.handle(activity, data)
                    }
                    activity.autofillViewModel.refresh()
                }
            }

            PHOTO_CHOOSER -> {
                if (result.resultCode == Activity.RESULT_OK) {
                    if (activity.kustomScheduler.C()) {
                        activity.contentViewModel.reload()
                    }
                }
            }

            else -> {
                if (result.resultCode != Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_CANCELED)
                    // Both follow-ups run on the activity's lifecycleScope, so they are cancelled
                    // if the activity is destroyed first, and result.data may be null when passed
                    // on.
                    activity.lifecycleScope.launch(block = SchedulerDismissContinuation(activity))
                } else {
                    activity.lifecycleScope.launch(block = SelectionIntentCoroutine(activity, result.data))
                }
            }
        }
    }
}
