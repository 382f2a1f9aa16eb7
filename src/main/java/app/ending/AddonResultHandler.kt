/*
 * Handles an activity result in one of two ways, chosen by type, and does nothing unless the
 * result code is RESULT_OK. With type 0 it turns on loading, reads the "addon" string list extra,
 * and parses each entry from JSON into an Addon. Once the presenter hands over an upload binder,
 * it launches HideLoadingJob in the view model's scope. With any other type it clears productInfo,
 * refreshes the editor, and relaunches a content refresh in the activity's lifecycle scope.
 */
package app.ending

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import app.model.Addon
import androidx.lifecycle.viewModelScope
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import kotlinx.coroutines.launch
import lifecycle.JsonUtils

class AddonResultHandler(activity: MainKustomComposeActivity, private val type: Int) :
    ActivityResultCallback<ActivityResult> {

    /**
     * Kept as the base type, so every use of the view model casts back to
     * MainKustomComposeActivity.
     */
    private val activity: EndingActivityBase = activity

    override fun onActivityResult(activityResult: ActivityResult) {
        // Type 0 takes the add-on path; any other value takes the refresh path.
        when (type.toInt()) {
            0 -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    (this.activity as MainKustomComposeActivity).viewModel.isLoading = true
                    val data = activityResult.data
                    // A missing intent or extra gives no add-ons.
                    val list = if (data != null) {
                        val addonJsons = data.getStringArrayListExtra("addon")
                        // A missing extra makes this null, and orEmpty below turns that into an
                        // empty list; null parse results are removed by filterNotNull before
                        // upload.
                        val addons = addonJsons?.map { json -> JsonUtils.fromJson(Addon::class.java, json) }
                        addons
                    } else {
                        emptyList()
                    }
                    // Once the upload binder is bound, the add-ons' photos are uploaded with the
                    // article, then loading ends.
                    val host = this.activity
                    host.getPresenter().withUploader { binder ->
                        (host as MainKustomComposeActivity).viewModel.viewModelScope.launch { HideLoadingJob(host, list.orEmpty().filterNotNull(), binder).run() }
                    }
                }
            }
            else -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val viewModel = (this.activity as MainKustomComposeActivity).viewModel
                    viewModel.productInfo = null
                    viewModel.refreshEditor()
                    val activity = this.activity
                    activity.lifecycleScope.launch { activity.refreshContent() }
                }
            }
        }
    }
}
