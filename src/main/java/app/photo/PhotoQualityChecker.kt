/*
 * Decides whether the photos on a page have enough resolution for their slots. Each filled slot is
 * paired with its layout width and height. Its photo is fetched from the ContentPageSource, and
 * PictureQualityJudge checks it against the crop and factor.
 */
package app.photo

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.PictureQualityJudge
import photos.ContentPageSource

object PhotoQualityChecker {

    /**
     * all stops at the first insufficient photo, so later photos are not fetched, and an empty
     * list counts as sufficient.
     */
    suspend fun arePhotosSufficient(source: ContentPageSource,
                                    photos: List<SlotWithTmmSize>, factor: Int)
            = photos.all { isPhotoSufficient(source, it, factor) } || photos.isEmpty()

    suspend fun isPhotoSufficient(source: ContentPageSource, photo: SlotWithTmmSize, factor: Int): Boolean {
        val picture = source.fetchPhoto(photo.slotContent.photoId)
        return PictureQualityJudge(photo.widthTmm, photo.heightTmm, factor)
            .isQualitySufficientOn(picture, photo.slotContent.crop)
    }

    /**
     * Slots with null content are dropped, so a page with no placed photos is never reported as
     * insufficient.
     */
    suspend fun isPageQualityInsufficient(source: ContentPageSource, page: ContentPage, factor: Int) =
            !arePhotosSufficient(source, page.filledPhotoSlots.mapNotNull { slot ->
                slot.content?.let { SlotWithTmmSize(slot.layout.width, slot.layout.height, it) }
            }, factor)
}
