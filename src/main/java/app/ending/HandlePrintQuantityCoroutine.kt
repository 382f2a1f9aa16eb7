/*
 * Applies a requested quantity to the page with pageId. A page that is not found is ignored. A
 * non-print page is only logged. A print page goes either to handlePageAdded or to an
 * UpdatePageQuantityCoroutine run through runOnPage.
 */
package app.ending

import com.lanbedor.shared.custo.model.DisplayType
import logging.Logger2

class HandlePrintQuantityCoroutine(
    private val viewModel: MainKustomViewModel,
    private val pageId: String,
    private val requestedQuantity: Int
) {
    suspend fun run() {
        val page = this.viewModel.getContent4().contentPage(this.pageId)
        if (page == null) return
        if (!page.isOfDisplayType(DisplayType.PRINT)) {
            Logger2.log("MainKustomViewModel", "Only prints have quantities", null)
        } else if (page.quantity != 1 || requestedQuantity >= 0) {
            MainKustomViewModel.handlePageAdded(this.requestedQuantity, page, this.viewModel)
        } else {
            MainKustomViewModel.runOnPage(this.viewModel,
                pageId,
                UpdatePageQuantityCoroutine(requestedQuantity, this.viewModel, page)
            )
        }
    }
}
