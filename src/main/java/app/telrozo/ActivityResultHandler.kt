/*
 * Routes an activity result by the kind fixed at construction. Kind 0 handles the article editor
 * result, and any other kind refreshes the photo list. Refreshing happens only when the result is
 * OK.
 */
package app.telrozo

import androidx.activity.result.ActivityResultCallback
import android.app.Activity
import androidx.activity.result.ActivityResult
import com.lanbedor.kustom.ui.telroZo.TelroZoActivity
import app.fentezo.ui.handleBackButtonIntent

// Handles activity results; kind selects which result is expected
class ActivityResultHandler(private val activity: TelroZoActivity, private val kind: Int) :
    ActivityResultCallback<ActivityResult> {


    override fun onActivityResult(result: ActivityResult) {
        when (kind) {

            0 ->
                if (result.resultCode != Activity.RESULT_OK) {
                    // A cancelled or failed editor result clears the ready flag and does not
                    // reload.
                    activity.articleEditorViewModel().isReady = false
                } else {
                    activity.articleEditorViewModel().reload()
                    val data = result.data
                    if (data != null) {
                        // Back-button intent handling runs only after the reload, and only when
                        // the result carries data.
                        handleBackButtonIntent(activity, data)
                    }
                }
            else->
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.photoSelectionViewModel.value.refreshPhotos()
                }
        }
    }
}
