/*
 * Click callback on the upload error screen that closes the activity with RESULT_OK and an intent
 * holding the article id and a fatal flag. The constructor's parameter order picks the mode.
 * Activity first gives mode 0, which launches ResultFinishCoroutine in the lifecycle scope. Upload
 * info first gives mode 1, which finishes at once with is_fatal_error false.
 */
package app.cart.ui

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import kotlinx.coroutines.launch

class ErrorUploadLambda private constructor(
    private val activity: ErrorUploadActivity,
    private val uploadInfo: UploadErrorInfo,
    private val mode: Int,
) : Function0<Unit> {
    constructor(uploadInfo: UploadErrorInfo, activity: ErrorUploadActivity) : this(activity, uploadInfo, 1)

    constructor(activity: ErrorUploadActivity, uploadInfo: UploadErrorInfo) : this(activity, uploadInfo, 0)

    override fun invoke(): Unit {
        when (mode) {
            0 -> {
                activity.lifecycleScope.launch(block = ResultFinishCoroutine(uploadInfo, activity))
            }
            else -> {
                val intent = Intent()
                    .putExtra("article_id", uploadInfo.id)
                    .putExtra("is_fatal_error", false)
                // The result is set before finish so it travels back with the closing activity.
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    }
}
