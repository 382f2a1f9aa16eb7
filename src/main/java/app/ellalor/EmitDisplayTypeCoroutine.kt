package app.ellalor

internal suspend fun EmitDisplayTypeCoroutine(viewModel: EllaLorViewModel) {
    val cc = viewModel.getCustoContent()
    val page = viewModel.getCurrentPage(cc)
    // Sent without suspending; the event is lost if the channel rejects it.
    viewModel.events.trySend(OptionsUiEvent(viewModel.articleId, viewModel.getTemplateState(), page.layout.displayType))
}
