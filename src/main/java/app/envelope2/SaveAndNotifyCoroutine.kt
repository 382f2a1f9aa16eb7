package app.envelope2

class SaveAndNotifyCoroutine(
	private val viewModel: EnvelopeEditionViewModel,
) {
	suspend operator fun invoke() {
		// FinishEvent is sent only after writeContent returns; trySend never suspends.
		viewModel.contentStore.writeContent(viewModel.getContent())
		viewModel.eventChannel.trySend(FinishEvent)
	}
}
