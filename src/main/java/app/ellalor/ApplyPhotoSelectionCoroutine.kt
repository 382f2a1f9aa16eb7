package app.ellalor

import com.lanbedor.kustom.ui.ellaLor.EllaLorActivity

internal suspend fun ApplyPhotoSelectionCoroutine(activity: EllaLorActivity, photoSelection: ArticleSelection) {
    activity.photoEditor.value.openGallery(
        fragment = activity,
        articleId = photoSelection.articleId,
        autoSelect = false,
        preferCropOnSelect = true,
        minSlotAmountUsedToCheckPicturesOrientation = 1,
        maxSlotAmountUsedToCheckPicturesOrientation = 1,
        shouldForceOpen = false,
        wasCalledDuringGallery = false,
        pickedPhotos = emptyList(),
        requestCodeForSavingPhotoSelection = null,
        resultLauncher = activity.pickImageLauncher
    )
}
