/*
 * Routes the upload listener's callbacks for the drafts tab into its DraftViewModel. Each uploaded
 * or failed media stores the newest upload state and reloads the drafts, so their upload errors
 * follow that state. When a media's group has nothing pending or in error, the group's uploaded
 * items go to syncItems.
 */
package app.draft

import android.content.ComponentCallbacks
import androidx.lifecycle.viewModelScope
import app.cart.ui.UploadListener
import app.coroutines.CoroutineLauncher
import app.media.source.MediaSource
import app.media.source.MediaWithErrors
import app.media.source.RemoteMedia
import com.lanbedor.upload.UploadState

/** The drafts tab as the screen of its upload listener (kind 2). */
internal class DraftUploadScreen(private val fragment: DraftFragment) : ComponentCallbacks by fragment, UploadListener.Screen {
    override fun onMediaUploaded(uploadState: UploadState, media: RemoteMedia) = fragment.draftMediaUploaded(uploadState, media)

    override fun onUploadFailed(uploadState: UploadState, media: MediaWithErrors) = fragment.draftUploadFailed(uploadState)

    // A canceled media or a completed group changes nothing the drafts tab shows.
    override fun onUploadCanceled(uploadState: UploadState, media: MediaSource) = Unit

    override fun onUploadCompleted(uploadState: UploadState, groupId: String, remoteMedias: Collection<RemoteMedia>) = Unit
}

internal fun DraftFragment.draftMediaUploaded(uploadState: UploadState, media: RemoteMedia) {
    // uploadState is stored before the reload is launched, so the reload builds each draft's
    // upload errors from this state.
    val activity = viewModel
    activity.uploadState = uploadState
    CoroutineLauncher.launchSafely(activity.viewModelScope) { activity.refreshUploads() }
    val mediaId = media.groupId
    // The media's group id is used as the draft's article id.
    if (uploadState.hasNoPendingOrErrors(mediaId)) {
        val viewModel = viewModel
        val items = uploadState.getUploadedInGroup(mediaId)
        CoroutineLauncher.launchSafely(viewModel.viewModelScope) {
            viewModel.syncItems(mediaId, items)
        }
    }
}

internal fun DraftFragment.draftUploadFailed(uploadState: UploadState) {
    val activity = viewModel
    activity.uploadState = uploadState
    CoroutineLauncher.launchSafely(activity.viewModelScope) { activity.refreshUploads() }
}
