/*
 * Places one photo into a page slot through SlotPhotoUploader, using the template's zoom-out
 * setting. It then reports whether the page still has empty photo slots.
 */
package app.ending

import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate
import app.photo3.PhotoItem
import app.content.photos.PhotoUploader
import app.content.photos.SlotPhotoUploader

internal class EmptySlotsCheckContinuation(private val viewModel: MainKustomViewModel,
                                            private val photo: PhotoItem,
                                            private val page: ContentPage,
                                            private val content: CustoContent,
                                            private val articleId: String,
                                            private val template: CustoTemplate,
                                            private val uploader: PhotoUploader) {
    suspend operator fun invoke(): Boolean {
        // Only the zoom-out flag is read from the template, and the template itself is not passed
        // to the uploader.
        val zoomOutEnabled = this.template.zoomOutEnabled

        SlotPhotoUploader.uploadToSlot(
                this.viewModel.photoRepository,
                this.photo,
                this.page,
                this.content,
                this.articleId,
                zoomOutEnabled,
                this.uploader)

        // Checked only after uploadToSlot has returned. A true result means the page still has at
        // least one empty photo slot.
        return this.page.emptyPhotoSlots.isNotEmpty()
    }
}
