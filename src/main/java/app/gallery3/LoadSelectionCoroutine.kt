package app.gallery3

import app.selection.photos.DeletePhotosForSelectionJob
import com.lanbedor.gallery.GalleryActivity
import Gi.H_2
import Gi.P_2

class LoadSelectionCoroutine(val activity: GalleryActivity) {

    suspend operator fun invoke() {
        // Passes the delete job for the state's selection id to H_2.H with P_2.c.
        H_2.H(P_2.c, DeletePhotosForSelectionJob(activity.photoStore, activity.getState().selectionId, null))
    }
}
