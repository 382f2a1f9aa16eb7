/*
 * Flags a draft in saved state, reloads content from the content store as CustoContent, then
 * refreshes the view model state.
 */
package app.envelope2

import app.util2.Logger2

class FetchDraftCoroutine(
	private val viewModel: EnvelopeEditionViewModel,
) {
	suspend operator fun invoke() {
		viewModel.savedStateHandle["draft"] = true
		Logger2.debug("EnvelopeEditionViewModel", "Kustom - Get draft for 'onTextEditionFinished()'")
		viewModel.content = viewModel.contentStore.readTemplateValue() as com.lanbedor.kustom.engine.model.dataholders.CustoContent
		viewModel.refreshState()
	}
}
