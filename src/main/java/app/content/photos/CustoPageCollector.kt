/*
 * Fetches the photo for every filled slot of a page through the source, empties the page's slots,
 * then hands the fetched photos and the content to the uploader.
 */
package app.content.photos

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import photos.ContentPageSource

object CustoPageCollector {

    suspend fun ContentPageSource.fillPhotoSlots(
        page: ContentPage,
        content: CustoContent,
        photoUploader: PhotoUploader,
    ) {

        val filledPhotoSlots = page.filledPhotoSlotContents.map { slotContent ->
            fetchPhoto(slotContent.photoId)
        }

        page.clearPhotoSlots()

        photoUploader.uploadNewPhotos(filledPhotoSlots, content)
    }
}
