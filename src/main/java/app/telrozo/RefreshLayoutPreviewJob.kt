/*
 * Selects the given layout first, so that the rebuilt options and preview reflect it. It then
 * replaces the state with both of them and the new selected index.
 */
package app.telrozo

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout

suspend fun refreshLayoutPreviewJob(
    currency: ArticleEditorViewModel,
    layout: ContentLayout
) {
    currency.updateLayoutIndex(layout)

    val options = currency.buildLayoutOptions()
    val cover = currency.buildPreview()

    currency.mutableState.value =
        currency.mutableState.value.copy(cover, options, currency.selectedLayoutIndex)
}
