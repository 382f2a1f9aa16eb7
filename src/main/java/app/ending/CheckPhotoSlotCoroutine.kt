/*
 * Handles a tap on a photo slot by loading the content and awaiting the template, then choosing an
 * action. In just-edition mode with a double-page book, single-page pages are selected and other
 * pages start photo-page edition. Otherwise the editable slot decides the action: an empty slot
 * starts a photo pick, and a filled slot opens the photo vault once.
 */
package app.ending

import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.resources9.AppPreferences

suspend fun MainKustomViewModel.checkPhotoSlotsToUpdates(
    pageId: String,
    photoSlotId: String,
) {
    val content = loadContent()
    // The content is loaded before the template is awaited, so a slow template still delays every
    // branch.
    val template = templateDeferred.await()
    when {
        AppPreferences.justEditionEnabled && template.type == CustoType.BOOK_DOUBLE_PAGE -> {
            if (content.contentPage(pageId)?.isOfDisplayType(DisplayType.SINGLE_PAGE) == true) {
                selectPage(pageId)
            } else {
                // trySend does not suspend, so the tap handler returns without waiting for a
                // collector.
                uiEvents.trySend(
                    StartPhotoPageEdition(
                        pageId = articleId,
                        photoPageId = pageId,
                    )
                )
            }
        }

        else -> content.contentPage(pageId)?.run {
            // Because run is inline, this return leaves checkPhotoSlotsToUpdates itself when the
            // slot is not editable. A missing page gives null instead, and the let below is
            // skipped.
            findEditablePhotoSlot(photoSlotId) ?: return
        }?.let { photoSlot ->
            when {
                photoSlot.isEmpty -> viewModelScope.launch {
                    pickPhotoForSlot(pageId, photoSlotId)
                }

                // A filled slot whose vault flag is already set falls through both branches and
                // does nothing.
                isPhotoVaultTouched.not() -> {
                    // The flag is set before the launch, so a second tap before the coroutine runs
                    // cannot open the vault twice.
                    isPhotoVaultTouched = true
                    // The failed ids are read at tap time, not when the vault opens.
                    val failedPhotoIds = uiState.value.failedPhotoIds

                    viewModelScope.launch {
                        openPhotoVault(pageId, photoSlotId, failedPhotoIds)
                    }
                }
            }
        }
    }
}
