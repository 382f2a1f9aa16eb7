/*
 * Coroutine body that closes the upload error activity with RESULT_OK and an intent holding the
 * article id and is_fatal_error true; it never suspends and ignores its scope.
 */
package app.cart.ui

import android.app.Activity
import android.content.Intent

import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import kotlinx.coroutines.CoroutineScope

class ResultFinishCoroutine(
    private val uploadInfo: UploadErrorInfo,
    private val activity: ErrorUploadActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val intent = Intent()
            .putExtra("article_id", uploadInfo.id)
            .putExtra("is_fatal_error", true)
        // setResult comes before finish so the result is delivered.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}
