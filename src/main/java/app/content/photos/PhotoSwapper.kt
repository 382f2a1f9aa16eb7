package app.content.photos

import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.ImageLocationInContent

/** Swaps the photos of two slots of a customization, each photo re-cropped for its new slot. */
object PhotoSwapper {
    /**
     * The slots may be on different pages; an empty slot takes the other's photo and leaves it
     * empty. Nothing changes when either location names no editable photo slot.
     */
    suspend fun swapPhotos(
        content: CustoContent,
        from: ImageLocationInContent,
        to: ImageLocationInContent,
        zoomOutEnabled: Boolean,
    ) {
        val fromSlot = content.contentPage(from.pageId)?.findEditablePhotoSlot(from.slotId) ?: return
        val toSlot = content.contentPage(to.pageId)?.findEditablePhotoSlot(to.slotId) ?: return
        fromSlot.swapPhotos(toSlot, zoomOutEnabled)
    }

    /** The preview's name for [swapPhotos]. */
    suspend fun swap(content: CustoContent, from: ImageLocationInContent, to: ImageLocationInContent, zoomOutEnabled: Boolean) =
        swapPhotos(content, from, to, zoomOutEnabled)
}
