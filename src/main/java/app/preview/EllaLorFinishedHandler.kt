/*
 * Marks the saved state as a draft, replaces the cached content with the repository's stored state
 * and reloads presentations, then refreshes the photos of the page's retained layout holder.
 */
package app.preview

import app.util2.Logger2
import com.lanbedor.kustom.engine.model.dataholders.ContentPage
import com.lanbedor.kustom.engine.model.dataholders.CustoContent
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData

class EllaLorFinishedHandler(
    private val viewModel: OptionsViewModel
) {

    suspend fun run() {
        viewModel.savedStateHandle["draft"] = true
        Logger2.log("OptionsViewModel", "Kustom - Get draft for 'onEllaLorFinished()'")
        // A null result is stored as null; a non-CustoContent value throws ClassCastException.
        viewModel.cachedContent = viewModel.contentRepository.loadContentState() as CustoContent?
        viewModel.loadPresentations()
        viewModel.retainedLayoutHolders[viewModel.previewPage.identifier]
            ?.updatePhotosFromPage(viewModel.previewPage)
    }
}
