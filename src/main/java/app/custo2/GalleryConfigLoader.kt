/*
 * Turns the customization template and content into a photo-selection state and sends it on the
 * view model's selection channel. It awaits the template and stops without sending anything when
 * there is no content. It then derives photo bounds over the template's additional page types,
 * picks a per-page cap by product type, and posts one PhotoSelectionState.
 */
package app.custo2

import com.lanbedor.shared.custo.model.CustoType
import kotlin.math.max

class GalleryConfigLoader(private val viewModel: PhotoSelectionViewModel) {

    suspend fun load() {
        val template = viewModel.template.await()
        val content = viewModel.getCustoContent() ?: return

        val insideTemplates = template.contentPageConfiguration.additionalPageConfigs.map { it.pageType }
        val distinctPhotos = content.distinctCustoPhotos(
            viewModel.photoRepository
        )

        val minPhotos = template.minPhotoCountInGallery(insideTemplates, content)
        val maxPhotos = template.maxPhotoCountInGallery(insideTemplates, content)

        // PRINT has no cap. Calendars and murals get at least 100 and books at least 800: with
        // maxPhotos 60 a calendar gets max(60, 100) = 100, with 150 it gets 150, and null gives
        // 100.
        val perPage = when (template.type) {
            CustoType.PRINT -> null
            CustoType.CALENDAR_MONOPAGE,
            CustoType.CALENDAR_VERTICAL -> max(maxPhotos ?: 100, 100).let { it }
            CustoType.BOOK_LAYFLAT,
            CustoType.BOOK_HORIZONTAL_SPIRAL,
            CustoType.BOOK_DOUBLE_PAGE -> max(maxPhotos ?: 800, 800).let { it }
            CustoType.MURAL -> max(maxPhotos ?: 100, 100).let { it }
        }

        val shouldRespectOrder = (template.type == CustoType.PRINT)
        val showSection = PageLayoutUtils.instance.hasManyPhotoSlots(template)

        val state = PhotoSelectionState(
            customizationId = viewModel.articleId,
            showSection = showSection,
            photos = distinctPhotos,
            minPhotos = minPhotos,
            perPage = perPage,
            ordersPhotos = shouldRespectOrder
        )

        viewModel.selectionChannel.send(state)
    }
}
