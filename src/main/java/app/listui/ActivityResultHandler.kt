/*
 * Handles activity results for the main screen. The constructor's resultCode chooses which launch
 * the result belongs to, not the returned status. Each branch inspects activityResult.resultCode,
 * where -1 is RESULT_OK and 0 is RESULT_CANCELED. It then refreshes the photos or the editor and
 * passes any returned intent to handleBackButtonIntent.
 */
package app.listui

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ending.TemplateLoader
import app.fentezo.ui.handleBackButtonIntent
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger2

class ActivityResultHandler(
    private val activity: MainKustomComposeActivity,
    private val resultCode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        val act = activity
        when (resultCode) {
            0 -> {
                when (activityResult.resultCode) {
                    -1 -> {
                        // On success the photos are refreshed first, and then
                        // PickedPhotosCoroutine runs with the returned data in lifecycleScope, so
                        // it is cancelled when the activity is destroyed.
                        act.photoSelectionViewModel.value.refreshPhotos()
                        val data = activityResult.data
                        val lifecycleScope = act.lifecycleScope
                        @Suppress("UNCHECKED_CAST")
                        lifecycleScope.launch(block = PickedPhotosCoroutine(data, act, null) as suspend CoroutineScope.() -> Unit)
                    }
                    1 -> {
                        // RESULT_FIRST_USER is only logged.
                        Logger2.log(
                            "MainKustomComposeActivity",
                            "RESULT_FIRST_USER on gallery result was not handled"
                        )
                    }
                    0 -> {
                        val viewModel = act.viewModel
                        // A cancelled pick reloads the template in the view model's scope.
                        viewModel.viewModelScope.launch { TemplateLoader(viewModel).load() }
                    }
                }
            }
            1 -> {
                val resultCodeValue = activityResult.resultCode
                // isSkipPageCheck is reset on every outcome. Only RESULT_OK also refreshes the
                // editor and keeps the returned intent.
                val data2 = if (resultCodeValue != -1) {
                    act.viewModel.isSkipPageCheck = false
                    null
                } else {
                    val viewModel2 = act.viewModel
                    viewModel2.isSkipPageCheck = false
                    viewModel2.refreshEditor()
                    activityResult.data
                }
                if (data2 != null) {
                    handleBackButtonIntent(act, data2)
                }
            }
            2 -> {
                if (activityResult.resultCode == -1) {
                    act.viewModel.refreshEditor()
                    val data3 = activityResult.data
                    // The snackbar shows only when the back-button handler returns false and the
                    // intent carries a "snackbar_msg" extra.
                    if (data3 != null && !handleBackButtonIntent(act, data3)) {
                        val msg = data3.getStringExtra("snackbar_msg")
                        if (msg != null) {
                            val rootView = act.window.findViewById<View>(android.R.id.content)
                            // Duration 0 is Snackbar.LENGTH_LONG.
                            Snackbar.make(rootView, msg, 0).show()
                        }
                    }
                }
            }
            else -> {
                // Any other selector refreshes the editor whatever the returned status.
                act.viewModel.refreshEditor()
            }
        }
    }
}
