package app.drawables

import logging.logError

internal class FetchPageAction<T>(
    private val fentezoViewModel: FentezoViewModel<T>,
    private val path: String,
    private val onComplete: () -> Unit
) {
    /**
     * Fetch and mapping failures are logged and shown as UiPageEmpty. hasLoaded is set before the
     * states are published.
     */
    suspend operator fun invoke() {
        val data = try {
            fentezoViewModel.fetchPage(path)

        } catch (e: Exception) {
            logError("FentezoViewModel", "Error while fetching Fentezo data", e)
            null
        }
        val uiPage = try {
            data?.let(fentezoViewModel::toUiPage) ?: SdkPage.PageResult.UiPageEmpty
        } catch (e: Exception) {
            logError("FentezoViewModel", "Error while converting Fentezo data to UIPage", e)
            SdkPage.PageResult.UiPageEmpty
        }
        fentezoViewModel.hasLoaded = true
        fentezoViewModel.uiPageState.value = uiPage
        fentezoViewModel.rawDataState.value = data?.let(fentezoViewModel::toPageHeader)
        onComplete()
    }
}
