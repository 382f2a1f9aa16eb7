/*
 * Reads the current page and sends an article selection event carrying its display type.
 */
package app.ellalor

internal suspend fun EmitDisplayTypeCoroutine(viewModel: EllaLorViewModel) {
    val cc = viewModel.fetchContent()
    val page = viewModel.getCurrentPage(cc)
    // Throws if the template state is not a Boolean.
    viewModel.eventChannel.trySend(ArticleSelection(viewModel.articleId, viewModel.getTemplateState() as Boolean, page.layout.displayType))
}
