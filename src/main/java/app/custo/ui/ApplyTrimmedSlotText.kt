/*
 * Loads the view model's content, then hands it to TemplateLayoutUseCase to replace the text of
 * one named slot on the current page, in the cell given by selectedPageId.
 */
package app.custo.ui

import app.content.photos.TemplateLayoutUseCase

internal suspend fun TextEditionViewModel.applyTrimmedSlotText(
    slotName: String,
    text: String
) {
    val content = loadContent()
    TemplateLayoutUseCase.setTextSlotText(
        content = content,
        pageIdentifier = pageId,
        dateCellId = selectedPageId,
        textSlotIdentifier = slotName,
        // only trailing spaces are removed, other whitespace is kept
        newText = text.trimEnd(' ')
    )
}
