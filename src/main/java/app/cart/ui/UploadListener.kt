/*
 * Receives upload engine events and routes them by kind. Kind 3 relays each event to every
 * listener in the upload service's pendingUploads. Other kinds either ignore an event or hand it
 * to the registering component cast to Screen. Which events reach a screen differs per kind, so
 * callbacks must implement Screen for any kind that forwards, and must be an UploadService for
 * kind 3.
 */
package app.cart.ui

import android.content.ComponentCallbacks
import app.logging.Logger
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import com.lanbedor.upload.UploadState
import com.lanbedor.upload.service.UploadService

// kind: 0 cart screen, 1 video funnel, 2 draft fragment, 3 upload service fan-out, anything else ending screen.
// A screen's reactions are its own (callbacks implements Screen); see ScreenUploadEvents.kt.
@Suppress("UNUSED_PARAMETER")
internal class UploadListener(
    private val callbacks: ComponentCallbacks,
    private val kind: Int,
) {

    /** What a screen that registered this listener does on the engine's events. */
    interface Screen {
        fun onMediaUploaded(uploadState: UploadState, media: RemoteMedia)

        fun onUploadFailed(uploadState: UploadState, media: MediaWithErrors)

        fun onUploadCanceled(uploadState: UploadState, media: MediaSource)

        fun onUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>)
    }

    /**
     * Cast on each access, so a callbacks object that isn't a Screen throws ClassCastException
     * only when an event actually forwards to it.
     */
    private val screen: Screen get() = callbacks as Screen

    fun dispatchToListeners(action: (UploadListener) -> Unit, s: String) {
        val service = callbacks as UploadService
        val listeners = service.pendingUploads
        // Each listener gets its own try, so an Exception from one is logged with the event name s
        // and the listener's class, and the rest still run. Errors are not caught.
        listeners.forEach {
            try {
                action(it)
            } catch (throwable: Exception) {
                Logger.error("UploadService", "Error while calling $s on ${it.javaClass.simpleName}", throwable)
            }
        }
    }

    /**
     * Only the service fan-out reacts to start and stop; screens of every kind ignore them.
     */
    fun onUploadStarted(uploadState: UploadState) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> dispatchToListeners({ it.onUploadStarted(uploadState) }, "onStarted")
            else -> {}
        }
    }

    fun onUploadStopped(uploadState: UploadState) {
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> dispatchToListeners({ it.onUploadStopped(uploadState) }, "onStopped")
            else -> {}
        }
    }

    fun onMediaUploaded(
        uploadState: UploadState,
        media: RemoteMedia,
    ) {
        // Uploaded media, like failures below, reaches the screen for every kind except 3,
        // including kinds 0 to 2.
        when (kind) {
            3 -> {
                dispatchToListeners({ it.onMediaUploaded(uploadState, media) }, "onMediaUploaded")
            }
            else -> screen.onMediaUploaded(uploadState, media)
        }
    }

    fun onUploadFailed(
        uploadState: UploadState,
        media: MediaWithErrors,
    ) {
        when (kind) {
            3 -> {
                dispatchToListeners({ it.onUploadFailed(uploadState, media) }, "onUploadFailed")
            }
            else -> screen.onUploadFailed(uploadState, media)
        }
    }

    fun onUploadCanceled(
        uploadState: UploadState,
        media: MediaSource,
    ) {
        // Cancellations are ignored by kinds 0 to 2 and reach the screen only for kinds outside 0
        // to 3.
        when (kind) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> dispatchToListeners({ it.onUploadCanceled(uploadState, media) }, "onUploadCanceled")
            else -> screen.onUploadCanceled(uploadState, media)
        }
    }

    fun onUploadCompleted(
        uploadState: UploadState,
        groupId: String,
        remoteMedias: Collection<RemoteMedia>,
    ) {
        // Completion reaches the screen for kind 0 and for any kind outside 0 to 3, while kinds 1
        // and 2 ignore it.
        when (kind) {
            0 -> screen.onUploadCompleted(uploadState, groupId, remoteMedias)
            1 -> {}
            2 -> {}
            3 -> {
                dispatchToListeners({ it.onUploadCompleted(uploadState, groupId, remoteMedias) }, "onUploadCompleted")
            }
            else -> screen.onUploadCompleted(uploadState, groupId, remoteMedias)
        }
    }
}
