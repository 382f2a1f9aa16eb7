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
        // Loading is cleared once the upload call finishes, whether it returns or throws.
        try {
            activity.uploadSelectedAddons(photos, photoUploader)
        } finally {
            (activity as MainKustomComposeActivity).viewModel.isLoading = false
        }
    }
}
