/*
 * Saves the current content to the store, then sends an EditTextEvent carrying the article id,
 * page identifier, name and value.
 */
package app.envelope2

import com.lanbedor.kustom.engine.model.dataholders.ContentPage

class SaveContentPageCoroutine(
	private val viewModel: EnvelopeEditionViewModel,
	private val page: ContentPage,
	private val name: String,
	private val value: String,
) {
	suspend operator fun invoke() {
		viewModel.contentStore.saveCustoContent(viewModel.getContent())
		viewModel.eventChannel.trySend(EditTextEvent(viewModel.articleId, page.identifier, name, value))
	}
}
