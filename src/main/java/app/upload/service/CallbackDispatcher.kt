/*
 * Delivers an upload state to an upload listener: mode 0 reports a start, and any other mode
 * reports a stop.
 */
package app.upload.service

import app.cart.ui.UploadListener
import com.lanbedor.upload.UploadState

internal class CallbackDispatcher(
    private val listener: UploadState,
    private val mode: Int
) : (UploadListener) -> Unit {

    override fun invoke(callback: UploadListener) {
        when (mode) {
            0 -> callback.onUploadStarted(listener)
            else -> callback.onUploadStopped(listener)
        }
    }
}
