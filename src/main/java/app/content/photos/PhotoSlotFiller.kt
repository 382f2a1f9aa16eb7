package app.content.photos

import com.lanbedor.kustom.engine.model.dataholders.addPhotoAndUpload
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import app.photo3.PhotoItem
import photos.ContentPageSource
import app.photos.ui.PhotoUploadUi

/**
 * Fills the photo slots of a page with newly added photos.
 */
object PhotoSlotFiller {

    /**
     * Tries to fill an empty slot with the given photo. If no empty slot is available
     * and capacity allows, re-applies the layout to place it.
     *
     * @return `true` if another photo can still be added after this one
     */
    suspend fun fillPhotoSlots(
        source: ContentPageSource,
        content: CustoContent,
        template: CustoTemplate,
        photo: PhotoItem,
        pageId: String,
        listener: PageSlotListener
    ): Boolean {
        // requireNotNull throws IllegalArgumentException when pageId names no page in content.
        val requestedPage = requireNotNull(content.contentPage(pageId))
        val layouts = template.getCompatibleLayouts(requestedPage, content)

        val emptySlots = requestedPage.emptyPhotoSlots
        // Photos are counted from the page before this one is placed, so capacity checks compare
        // against the existing photos only.
        val oldPhotos = requestedPage.filledPhotoSlotContents.map { source.fetchPhoto(it.photoId) }
        val capacity = PhotoUploadUi.maxEmptyPhotoSlots(layouts)

        // When there is no empty slot and capacity is reached, the photo is not placed and the
        // method returns false.
        if (emptySlots.isNotEmpty()) {
            // Fill the first empty slot — no layout rebuild needed.
            emptySlots.first().addPhotoAndUpload(
                photo,
                template.zoomOutEnabled,
                listener
            )
        } else if (capacity > oldPhotos.size) {
            // Layout is full (no empty slots) but we haven't reached max capacity.
            // Re-apply the layout to find the best fit for this additional photo.
            val updateAsPhotos = oldPhotos + photo
            PageLayoutApplier.applyLayout(source, content, template, updateAsPhotos, pageId, null, listener)
        }

        // Can we add another photo after this one?
        return capacity > oldPhotos.size + 1
    }
}
