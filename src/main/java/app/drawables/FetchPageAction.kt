/*
 * Runs one page fetch for a view model. It fetches, converts the result to a UI page and a
 * tracking header, publishes both and then calls onComplete. A failure in the fetch or in either
 * conversion is logged and replaced with UiPageEmpty or a null header.
 */
package app.drawables

import kotlin.coroutines.cancellation.CancellationException
import logging.logError

internal class FetchPageAction(
    private val viewModel: FentezoViewModel,
    private val pageUrl: String,
    private val onComplete: () -> Unit
) {
    suspend operator fun invoke() {
        val data = try {
            viewModel.fetchPage(pageUrl)

        } catch (e: CancellationException) {
            // A fetch cancelled with its fragment publishes nothing, so the recreated fragment fetches again.
            throw e
        } catch (e: Exception) {
            logError("FentezoViewModel", "Error while fetching Fentezo data", e)
            null
        }
        val uiPage = try {
            // A failed fetch and a null result both yield UiPageEmpty.
            data?.let(viewModel::toUiPage) ?: UiPageEmpty
        } catch (e: Exception) {
            logError("FentezoViewModel", "Error while converting Fentezo data to UIPage", e)
            UiPageEmpty
        }
        viewModel.hasLoaded = true
        // The UI page is published before the header, so observers may briefly see the new page
        // alongside the previous header.
        viewModel.uiPageState.value = uiPage
        viewModel.rawDataState.value = try {
            data?.let(viewModel::toPageHeader)
        } catch (e: Exception) {
            logError("FentezoViewModel", "Error while converting Fentezo data to page header", e)
            null
        }
        onComplete()
    }
}
