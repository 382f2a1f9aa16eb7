package app.ellalor

import android.app.Activity
import app.launcher.ActivityLauncher
import editor.PhotoEditorFacade

/** Opens the gallery for one photo of the article; its answer goes to [launcher]. */
internal suspend fun ApplyPhotoSelectionCoroutine(activity: Activity, photoEditor: PhotoEditorFacade, launcher: ActivityLauncher, articleId: String) {
    photoEditor.openGallery(
        activity,
        articleId,
        false,
        true,
        1,
        1,
        false,
        false,
        emptyList<Any>(),
        null,
        launcher
    )
}
