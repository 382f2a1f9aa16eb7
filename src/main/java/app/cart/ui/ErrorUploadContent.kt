package app.cart.ui

import androidx.compose.runtime.Composer
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import design.renderEditDesignButton
import lambdas.ComposableLambda

class ErrorUploadContent(
    private val uploadInfo: UploadErrorInfo,
    private val activity: ErrorUploadActivity,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Mode 1 wraps a mode-0 instance inside the edit-design button. Mode 0 picks which error
     * screen to show.
     */
    override fun invoke(composer: Composer, changed: Int) {
        return when (mode) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                val newMask = changed and 11
                if (newMask == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // An empty errorMedias list shows the retryable error, otherwise the fatal one.
                // Each branch calls t(false) before it leaves.
                if (uploadInfo.errorMedias.isEmpty()) {
                    composer.W(2009585170)
                    activity.showRetryableError(uploadInfo, composer, 8)
                    composer.t(false)
                    return Unit
                }
                composer.W(2009663693)
                activity.showFatalError(uploadInfo, composer, 8)
                composer.t(false)
            }
            else -> {
                // Same skip check as in mode 0.
                val newMask = changed and 11
                if (newMask == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // The nested content uses mode 0, so what the button shows depends on whether
                // errorMedias is empty.
                renderEditDesignButton(false, ComposableLambda(composer, 572988188, ErrorUploadContent(uploadInfo, activity, 0)), composer, 48, 1)
            }
        }
    }
}
