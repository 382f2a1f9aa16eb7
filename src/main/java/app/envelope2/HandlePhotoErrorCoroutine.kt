/*
 * Passes a failed photo's identifier, provider and error to the load use case, then refreshes the
 * view model state.
 */
package app.envelope2

import app.page.Picture

class HandlePhotoErrorCoroutine(
	private val viewModel: EnvelopeEditionViewModel,
	private val photoEntry: Picture,
	private val error: Throwable,
) {
	suspend operator fun invoke() {
		viewModel.loadUseCase.refreshPhoto(
			photoId = photoEntry.identifier,
			provider = photoEntry.provider,
			exception = error,
		)
		viewModel.refreshState()
	}
}
