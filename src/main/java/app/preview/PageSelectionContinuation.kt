/*
 * Suspends while collecting a snapshotFlow over PagerStateSupplier index 0. Each changed value
 * goes to OptionsFlowCollector branch 0 together with the state, pages, view model and callback.
 */
package app.preview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

class PageSelectionContinuation(
    private val viewModel: J.z_2,
    private val state: MutableState<List<String>>,
    private val pages: List<PageEntry>,
    private val onPageChanged: (EditorIntent) -> Unit,
) {

    suspend operator fun invoke() {
        scrollJob().collect(OptionsFlowCollector(state, pages, viewModel, onPageChanged, 0))
    }

    private fun scrollJob() = snapshotFlow(PagerStateSupplier(viewModel, 0))
}
