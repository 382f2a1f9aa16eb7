/*
 * Saves the view model's current content to the content store.
 */
package app.envelope2

class SaveDraftCoroutine(
	private val viewModel: EnvelopeEditionViewModel,
) {
	suspend operator fun invoke() {
		viewModel.contentStore.saveCustoContent(viewModel.getContent())
	}
}
