/*
 * Handles a request to put a photo into a page slot. A missing page or a slot that is not editable
 * ends silently, and an empty slot opens the cover-selection overlay.
 */
package app.telrozo

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun insertPhotoIntoPageJob(
    currency: ArticleEditorViewModel,
    slot: String,
    page: String
) {
    val content = currency.loadContent()
    val pageContent = content.allPages.firstOrNull { it.identifier == page } ?: return
    val photoSlot = pageContent.findEditablePhotoSlot(slot) ?: return
    when {
        photoSlot.isEmpty -> currency.eventChannel.trySend(OverlayController.OverlaySelectCover)
        // The flag is set before launching, so further calls on filled slots launch no further
        // emit jobs while it stays true.
        !currency.isReady -> {
            currency.isReady = true
            currency.viewModelScope.launch {
                emitEditorEventJob(currency, page, slot)
            }
        }
    }
}
