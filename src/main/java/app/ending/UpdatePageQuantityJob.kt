/*
 * Changes the quantity of one print page by a delta. It acts only when the template type is PRINT,
 * the page has the PRINT display type, and the page is among the content pages; otherwise it
 * returns with no change. If the new total is zero or below, the page is cleared when it is the
 * only page; otherwise its slots are refilled and unused ones are removed. No quantity is written
 * in that case. A positive total is added to the page itself, or, when the page has linked page
 * ids, set on each linked page.
 */
package app.ending

import app.content.photos.TemplateLayoutUseCase
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.shared.custo.model.CustoType
import com.lanbedor.shared.custo.model.DisplayType

class UpdatePageQuantityJob(
    private val quantityDelta: Int,
    private val targetPage: ContentPage,
    private val viewModel: MainKustomViewModel
) {
    suspend fun run() {
        val photoRepository = viewModel.photoRepository
        val contentMut = viewModel.getContent()
        val custoType = viewModel.templateDeferred.await().type
        // Both deferreds are awaited before any check, so even a non-print run waits for pricing.
        val pricing = viewModel.pricingDeferred.await()

        val pageToUpdate = targetPage

        val quantity: Int
        if (custoType != CustoType.PRINT) return

        val displayTypePrint = DisplayType.PRINT
        val isPrintPage = pageToUpdate.isOfDisplayType(displayTypePrint)
        if (!isPrintPage) return

        val hasQuantity = pageToUpdate.quantity
        val contentPages = contentMut.allPages
        val isPageUpdatable = contentPages.contains(pageToUpdate)
        if (!isPageUpdatable) return

        // For example, a quantity of 2 with a delta of -2 gives 0 and takes the removal path,
        // while a delta of +1 gives 3.
        quantity = hasQuantity + quantityDelta

        val hasQuantityPos = quantity > 0
        if (!hasQuantityPos) {
            val isOnlyPage = contentPages.size == 1
            if (isOnlyPage) {
                pageToUpdate.clearPhotoSlots()
            } else {
                val templateLayoutUseCase = TemplateLayoutUseCase
                templateLayoutUseCase.fillPhotoSlotsAndRemoveUnused(
                    photoRepository,
                    contentMut,
                    listOf(pageToUpdate),
                    pricing
                )
            }
            return
        }

        val hasLinkedPages = pageToUpdate.linkedPageIdentifiers
        if (hasLinkedPages == null) {
            // This gives the same value as quantity, since no linked ids exist.
            pageToUpdate.quantity += quantityDelta
            return
        }

        // Every linked page takes the new quantity of the edited page
        for (pageId in hasLinkedPages) {
            val page = contentMut.contentPage(pageId)
            // Unknown ids are skipped, and the edited page itself is updated only if its own id is
            // in the list.
            if (page == null) continue

            page.quantity = quantity
        }
    }
}
