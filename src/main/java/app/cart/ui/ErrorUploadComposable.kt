/*
 * Stored composable lambda for the upload error screen: mode 0 shows the fatal error and any other
 * mode the retryable one, both for the captured upload info. The incoming changed value is
 * ignored. Instead, the captured flags get their lowest bit set and go through updateChangedFlags.
 */
package app.cart.ui

import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ErrorUploadComposable(
    private val activity: ErrorUploadActivity,
    private val uploadInfo: UploadErrorInfo,
    private val flags: Int,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val newChanged = flags or 1
        val updated = updateChangedFlags(newChanged)
        return when (mode) {
            0 -> {
                activity.showFatalError(uploadInfo, composer, updated)
            }
            else -> {
                activity.showRetryableError(uploadInfo, composer, updated)
            }
        }
    }
}
