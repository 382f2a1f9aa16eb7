/*
 * Awaits the loaded content and template, then hands both with the options string to
 * PageAppender.addPages.
 */
package app.ending

import app.content.photos.PageAppender

internal class ContentTemplateLoader(
    private val viewModel: MainKustomViewModel,
    private val options: String
) {

    suspend fun load() = PageAppender.addPages(
        viewModel.awaitContent(),
        viewModel.templateDeferred.await(),
        options
    )
}
