package app.custo.ui

import app.content.photos.TemplateLayoutUseCase

private suspend fun TextEditionViewModel.applyTrimmedSlotText(
    slotName: String,
    text: String
) {
    val content = loadContent()
    // Example: "Hi  " is saved as "Hi", while "Hi \n" keeps its space and newline.
    TemplateLayoutUseCase.pageInstance.setTextSlotText(
        content = content,
        sourcePageId = pageId,
        previewPageId = selectedPageId,
        slotName = slotName,
        // only trailing spaces are removed, other whitespace is kept
        text = text.trimEnd(' ')
    )
}
