/*
 * Maps the photo to a selected item for the selection id, and for the label too when it differs.
 * The photo is then downloaded or, if it is already downloaded, may replace the selection. View
 * model callbacks run on the main thread. Once handled, onDone runs; if loading is done and no
 * pages remain, it checks whether every loaded photo is downloaded.
 */
package app.gallery4

import app.common.StringUtils
import app.ui.util.UiUtils
import chat.date.PhotoHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Selects [photo] for the view model's selection, downloading it first when
 * needed, and calls [onDone] on the main thread once something was done.
 */
class SelectionLoadCoroutine(
    private val viewModel: PhotoSelectionViewModel,
    private val photo: PhotoHolder,
    private val forceDownload: Boolean,
    private val onDone: (() -> Unit)?
) {

    suspend operator fun invoke() {
        // Without a selection id nothing is done and onDone is not called.
        val photoId = viewModel.selectionId ?: return
        val selectedPhoto = StringUtils.toSelectedPhoto(photo, photoId)
        val labelPhoto = when {
            viewModel.label.isNotEmpty() && viewModel.label != photoId ->
                StringUtils.toSelectedPhoto(photo, viewModel.label)
            else ->
                null
        }
        val photoSize = photo.width * photo.height
        // A missing, non-positive or failing config value falls back to 80000000 pixels, e.g.
        // 4000×3000 = 12000000 passes.
        val maxPhotoSize = try {
            UiUtils.remoteConfig()
                    .getLong("maxPhotoSize")
                    .takeIf { it > 0 }
                    ?: 80000000L
        } catch (e: Exception) {
            80000000L
        }
        // Stays false for an oversized photo, or one that is neither downloaded nor forced, and
        // then onDone is skipped.
        var handled = false
        if (photoSize <= maxPhotoSize) {
            val downloaded = photo.isDownloaded
            val dataSource = viewModel.dataSource
            if (!downloaded && forceDownload) {
                dataSource.download(selectedPhoto)
                handled = true
                if (labelPhoto != null) {
                    viewModel.dataSource.download(labelPhoto)
                }
            } else if (downloaded) {
                // The selection is replaced only when unselecting is allowed, but a downloaded
                // photo counts as handled either way.
                if (viewModel.canUnselect) {
                    dataSource.replaceSelectedItem(photoId, selectedPhoto.id)
                    withContext(Dispatchers.Main) {
                        viewModel.onSelectionReplaced()
                    }
                }
                handled = true
            }
        }
        if (!handled) {
            return
        }
        if (onDone != null) {
            withContext(Dispatchers.Main) {
                onDone.invoke()
            }
        }
        if (viewModel.photosLoading.value == false) {
            val repository = viewModel.repository
            if (repository != null && !repository.hasMorePages()) {
                // Every loaded photo is available locally
                val allDownloaded = viewModel.photoItems
                        .filterIsInstance<PhotoHolder>()
                        .all { it.isDownloaded }
                if (allDownloaded) {
                    withContext(Dispatchers.Main) {
                        viewModel.onAllPhotosDownloaded()
                    }
                }
            }
        }
    }
}
