/*
 * Builds the font choices shown for one text slot of the preview page, waiting on fontJob for the
 * template's fonts, and emits them into the screen state.
 */
package app.custo.ui

import app.album.options.FontOption

private suspend fun TextEditionViewModel.loadPreviewFonts(slotId: String) {
    val page = previewPage
    val template = fontJob.await()
    var options = emptyList<FontOption>()
    var availableFonts = template.fonts

    // When no editable slot matches slotId, the empty list is still emitted, clearing any earlier
    // choices.
    page.findEditableTextSlot(slotId)?.let { textSlot ->
        if (textSlot.availableFonts.isNotEmpty()) {
            availableFonts = availableFonts.filter { textSlot.availableFonts.contains(it) }
        }
        // One remaining font gives no choice, so the options stay empty. With template fonts A, B
        // and C and slot fonts B and C, two options result.
        if (availableFonts.size > 1) {
            options = availableFonts.map { font ->
                FontOption(
                    option = font,
                    isSelected = font == textSlot.content.font
                )
            }
        }
    }

    mutableScreenState.emit(mutableScreenState.value.copy(fonts = options))
}
