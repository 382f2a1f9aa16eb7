package gallery

import android.app.Activity
import app.launcher.ActivityLauncher
import app.navigation.ActivityRouter
import app.photo3.PhotoItem

/** Opens the app's gallery for a screen that picks photos for an article, through the app's router. */
class GalleryLauncher(private val router: ActivityRouter) {

    /**
     * [galleryId] is the article the photos are for; [initialSelections] are already picked and
     * [frontCoverId] is the slot clicked, if any. The pick may be cancelled.
     */
    suspend fun openGallery(
        activity: Activity,
        galleryId: String,
        isFromCapture: Boolean,
        allowSelection: Boolean,
        selectionMin: Int,
        selectionMax: Int?,
        allowSingleClick: Boolean,
        initialSelections: List<PhotoItem>,
        frontCoverId: String?,
        launcher: ActivityLauncher,
    ) = router.openGallery(
        activity,
        galleryId,
        isFromCapture,
        allowSelection,
        selectionMin,
        selectionMax,
        true,
        allowSingleClick,
        initialSelections,
        frontCoverId,
        launcher,
    )
}
