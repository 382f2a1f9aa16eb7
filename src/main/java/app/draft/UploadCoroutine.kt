/*
 * Suspend function object passing one UploadState to the view model's updateUploads.
 */
package app.draft

import com.lanbedor.upload.UploadState

class UploadCoroutine(
    private val viewModel: DraftViewModel,
    private val upload: UploadState,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.updateUploads(upload)
    }
}
