/*
 * Passes the retained text layout and the loaded front page, content and template to
 * TemplateLayoutUseCase, saves the content, then navigates to the front page screen.
 */
package app.contentpage

import app.content.photos.TemplateLayoutUseCase

internal suspend fun CoverViewModel.loadPage(pageId: String) {
    val frontPage = getFrontCoverPage()
    val content = fetchContent()
    val template = awaitTemplate()
    val textLayoutData = retainedLayout
    TemplateLayoutUseCase.applyTextLayoutIfChanged(
        content = content,
        template = template,
        frontPage = frontPage,
        pageId = pageId,
        textLayoutData = textLayoutData,
    )
    contentProxy.save()
    mutableEvent.send(Screen.Page(frontPage.identifier))
}
