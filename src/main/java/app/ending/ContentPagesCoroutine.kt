/*
 * Reloads the content and updates the layout data of each of its pages for the given step.
 */
package app.ending

import app.content.photos.TemplateLayoutUseCase

class ContentPagesCoroutine(private val presenter: MainKustomViewModel, private val step: String) {
    suspend fun run() {
        val content = presenter.loadContent()
        content.getAllPages().forEach {
            TemplateLayoutUseCase.updateLayoutData(it, content, step)
        }
    }
}
