package editor

import android.app.Activity
import app.launcher.ActivityLauncher
import app.navigation.ActivityRouter
import app.photo3.PhotoItem

/**
 * Opens the gallery for the photo editors (a photo slot, a cover) through the app's router: the
 * pictures already placed are handed on, and a single slot or a cover takes one cropped photo. The
 * slot itself comes back with the gallery's result ("picture_slot").
 */
class PhotoEditorFacade(private val router: ActivityRouter) {

    suspend fun openGallery(
        activity: Activity,
        articleId: String,
        redirectToSelection: Boolean,
        isCoverPage: Boolean,
        targetPageQuantity: Int,
        photoSlotIndex: Int,
        shouldUpdatePageSlot: Boolean,
        isBackCover: Boolean,
        pictures: List<*>,
        preferredTab: String?,
        launcher: ActivityLauncher,
    ) {
        val singlePhoto = isCoverPage || isBackCover || shouldUpdatePageSlot
        router.openGallery(
            activity,
            articleId,
            redirectToSelection,
            singlePhoto,
            targetPageQuantity,
            if (singlePhoto) 1 else null,
            true,
            shouldUpdatePageSlot,
            pictures.filterIsInstance<PhotoItem>(),
            preferredTab,
            launcher,
        )
    }
}
