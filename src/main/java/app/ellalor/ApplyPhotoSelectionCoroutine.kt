package app.ellalor

import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity

internal suspend fun ApplyPhotoSelectionCoroutine(activity: EllaLorActivity, photoSelection: ArticleSelection) {
    activity.photoEditor.openGallery(
        activity,
        photoSelection.articleId,
        false,
        true,
        1,
        1,
        false,
        false,
        emptyList<Any>(),
        null,
        activity.pickImageLauncher
    )
}
