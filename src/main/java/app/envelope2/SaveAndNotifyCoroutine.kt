package app.envelope2

class SaveAndNotifyCoroutine(
	private val viewModel: EnvelopeEditionViewModel,
) {
	suspend operator fun invoke() {
		// OptionGroupResult is sent only after writeContent returns; trySend never suspends.
		viewModel.contentStore.writeContent(viewModel.getContent3())
		viewModel.eventChannel.trySend(OptionGroupResult)
	}
}
