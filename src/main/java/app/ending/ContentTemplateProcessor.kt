/*
 * Fills a page's photo slots by passing the view model's photo repository, along with the content,
 * template, photo, page identifier and uploader given at construction, to
 * PhotoSlotFiller.fillPhotoSlots and returning its result.
 */
package app.ending

import app.content.photos.PhotoSlotFiller
import app.content.photos.PhotoUploader
import app.photo3.PhotoItem
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.CustoTemplate

internal class ContentTemplateProcessor (
    private val viewModel: app.ending.MainKustomViewModel,
    private val content: CustoContent,
    private val template: CustoTemplate,
    private val photo: PhotoItem,
    private val pageIdentifier: String,
    private val options: PhotoUploader,
) {
    suspend fun process() = PhotoSlotFiller.fillPhotoSlots(
        viewModel.photoRepository,
        content, template, photo, pageIdentifier, options
    )
}
