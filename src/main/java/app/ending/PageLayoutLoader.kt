package app.ending

import app.content.photos.TemplateLayoutUseCase

/**
 * Applies the given layout to a page of the custo.
 * Throws if the page is not part of the custo content.
 */
internal class PageLayoutLoader(
    private val viewModel: app.ending.MainKustomViewModel,
    private val pageIdentifier: String,
    private val layoutName: String
) {
    suspend fun load() {
        val content = viewModel.awaitContent()

        // Throws IllegalArgumentException when the identifier is not a page of the loaded content.
        val page = requireNotNull(content.contentPage(pageIdentifier))
        // The page's current layout is passed alongside the requested layout name.
        TemplateLayoutUseCase.applyLayoutIfChanged(
            content,
            viewModel.templateDeferred.await(),
            page,
            layoutName,
            page.layout
        )
    }
}
