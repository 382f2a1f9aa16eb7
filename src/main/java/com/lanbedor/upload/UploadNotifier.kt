package com.lanbedor.upload

import android.content.ComponentCallbacks
import android.content.res.Configuration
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

    override fun onMediaUploaded(uploadState: UploadState, media: RemoteMedia) =
        listener.onPhotoUploaded(uploadState, media)

    override fun onUploadFailed(uploadState: UploadState, media: MediaWithErrors) =
        listener.onPhotoUploadFailed(uploadState, media.originalMedia, media.errors.last())

    override fun onUploadCanceled(uploadState: UploadState, media: MediaSource) {}

    /** A group completes on its own; all photos are uploaded once no group has any left. */
    override fun onUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>) {
        if (uploadState.isFinished()) listener.onAllPhotosUploaded(uploadState.uploadedMedias)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onLowMemory() {}
}
