package app.ending

import app.upload.service.UploadBinder
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity

class HideLoadingJob(
    private val activity: EndingActivityBase,
    private val photos: List<Any>,
    private val photoUploader: UploadBinder
) {
    suspend fun run() {
        val activity = this.activity
        // Loading is cleared only after the upload call returns. If it throws, isLoading stays
        // true.
        activity.uploadSelectedAddons(photos, photoUploader)
        (activity as MainKustomComposeActivity).viewModel.isLoading = false
    }
}
