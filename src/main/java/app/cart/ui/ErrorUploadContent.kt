/*
 * Builds the upload error screen content in one of two modes. Mode 1 renders the edit-design
 * button. Its content is a composable lambda wrapping a mode-0 instance of this class. Mode 0
 * chooses between the retryable and fatal error views from the upload's failing media.
 */
package app.cart.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import com.lanbedor.feature.cart.model.UploadErrorInfo
import com.lanbedor.feature.cart.ui.ErrorUploadActivity
import design.renderEditDesignButton

class ErrorUploadContent(
    private val uploadInfo: UploadErrorInfo,
    private val activity: ErrorUploadActivity,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {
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
                // No failing media leads to the retryable view; one or more failing media lead to
                // the fatal view below.
                if (uploadInfo.errorMedias.isEmpty()) {
                    // Each branch opens its own replace group with a distinct key, so the two
                    // views stay separate groups when the choice changes between compositions.
                    composer.startReplaceGroup(2009585170)
                    val retryable: @Composable () -> Unit = { activity.showRetryableError(uploadInfo) }
                    (retryable as (Composer, Int) -> Unit).invoke(composer, 8)
                    composer.endReplaceGroup()
                    return Unit
                }
                composer.startReplaceGroup(2009663693)
                val fatal: @Composable () -> Unit = { activity.showFatalError(uploadInfo) }
                (fatal as (Composer, Int) -> Unit).invoke(composer, 8)
                composer.endReplaceGroup()
            }
            else -> {
                val newMask = changed and 11
                if (newMask == 2) {
                    if (composer.skipping) {
                        composer.skipToGroupEnd()
                        return Unit
                    }
                }
                // The button content is a new mode-0 instance built from the same upload info and
                // activity, so it re-runs the retryable-or-fatal choice above.
                renderEditDesignButton(false, composableLambda(composer, 572988188, true, ErrorUploadContent(uploadInfo, activity, 0)), composer, 48, 1)
            }
        }
    }
}
