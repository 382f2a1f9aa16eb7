/*
 * Deletes the photos recorded for the activity's current selection id from its photo store,
 * running the job on the IO dispatcher.
 */
package app.gallery3

import app.selection.photos.DeletePhotosForSelectionJob
import com.lanbedor.gallery.GalleryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSelectionCoroutine(val activity: GalleryActivity) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { DeletePhotosForSelectionJob(activity.photoStore, activity.getState().selectionId).execute() }
    }
}
