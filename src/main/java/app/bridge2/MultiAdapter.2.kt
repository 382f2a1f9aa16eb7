package app.bridge2

import androidx.lifecycle.lifecycleScope
import checks.UploadChecks
import com.lanbedor.feature.cart.ui.CartActivity
import app.content.photos.PhotoUploader
import app.upload.service.UploadBinder as UploadService
import app.upload.service.UploadConnectionCallback as UploadServiceListener
import kotlinx.coroutines.launch

// The upload-service branch of MultiAdapter (kind 17: a CartActivity; otherwise a PhotoUploader),
// kept apart until the upload service and the cart activity are in the build; then merged back.
class MultiAdapter : UploadServiceListener {

    override fun onConnected(service: UploadService) {
        // Kind 17 binds the service to a CartActivity; every other kind expects a PhotoUploader.
        when (kind) {
            17 -> {
                val activity = target as CartActivity
                activity.pendingBinding = service
                service.addCallback(activity.lifecycleObserver)
                // The upload state is only observed when UploadChecks allows it; the listener is
                // registered either way.
                if (UploadChecks.shouldTrackUploads(activity)) {
                    val uploadState = service.getUploadQueue()
                    activity.lifecycleScope.launch { activity.observeUploadState(uploadState) }
                }
            }
            else -> (target as PhotoUploader).uploadSession = service
        }
    }

    override fun onDisconnected() {
        when (kind) {
            17 -> {
                val activity = target as CartActivity
                // The listener is removed before the reference is dropped, so the activity stops
                // receiving upload callbacks; a null service skips removal.
                val service = activity.pendingBinding
                if (service != null) {
                    service.removeCallback(activity.lifecycleObserver)
                }
                activity.pendingBinding = null
            }
            else -> (target as PhotoUploader).uploadSession = null
        }
    }
}
