package com.lanbedor.upload

import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import app.cart.ui.UploadListener
import app.media.source.LocalMedia
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia

/**
 * Tells a [Listener] of the upload engine's events photo by photo; [relay] is what the upload
 * service's binder registers.
 */
class UploadNotifier(private val listener: Listener) : ComponentCallbacks, UploadListener.Screen {

    interface Listener {
        fun onAllPhotosUploaded(photos: Collection<RemoteMedia>)
        fun onPhotoUploadStarted(uploadState: UploadState, photo: LocalMedia)
        fun onPhotoUploadFailed(uploadState: UploadState, photo: LocalMedia, throwable: Throwable)
        fun onPhotoUploaded(uploadState: UploadState, photo: RemoteMedia)
    }

    internal val relay = UploadListener(this, 4)

    /** The engine reports from its worker threads; screens hear on the main thread. */
    private val main = Handler(Looper.getMainLooper())

    /** Once no photo is left to upload and none failed, all photos are uploaded. */
    override fun onMediaUploaded(uploadState: UploadState, media: RemoteMedia) {
        val finished = uploadState.isFinished()
        main.post {
            listener.onPhotoUploaded(uploadState, media)
            if (finished) listener.onAllPhotosUploaded(uploadState.uploadedMedias)
        }
    }

    override fun onUploadFailed(uploadState: UploadState, media: MediaWithErrors) {
        main.post { listener.onPhotoUploadFailed(uploadState, media.originalMedia, media.errors.last()) }
    }

    override fun onUploadCanceled(uploadState: UploadState, media: MediaSource) {}

    override fun onUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>) {}

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}
}
