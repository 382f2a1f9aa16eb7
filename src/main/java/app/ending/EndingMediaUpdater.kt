/*
 * Saves photo requests for uploaded media that the loaded content still uses, logging each media
 * id whether it is saved or skipped.
 */
package app.ending

import app.media.source.RemoteMedia
import com.lanbedor.kustom.ui.main.compose.MainKustomComposeActivity
import logging.Logger2

class EndingMediaUpdater(
    private val activity: EndingActivityBase,
    private val updates: Collection<RemoteMedia>,
) {
    suspend fun update() {
        // The activity must be the main compose activity or the cast throws; ids not in the
        // content's distinct photo ids are skipped.
        val entity = (activity as MainKustomComposeActivity).viewModel.loadContent().distinctCustoPhotoIds()
        for (update in updates) {
            if (entity.contains(update.id)) {
                Logger2.log("EndingActivity", "Update media ${update.id} from EndingActivity, onUploadCompleted")
                val photoUpload = activity.photoProviderLazy.value
                photoUpload.savePhotoRequest(update)
            } else {
                Logger2.log("EndingActivity", "Trying to update media that is in content (media id ${update.id})")
            }
        }
    }
}
