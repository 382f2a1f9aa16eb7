/*
 * Stores the chosen color on the matching cached layout and selects that layout. It then rebuilds
 * the options and the preview and publishes them.
 */
package app.telrozo

import com.lanbedor.kustom.engine.model.dataholders.ContentLayout

suspend fun selectColorLayoutJob(
    currency: ArticleEditorViewModel,
    colorKey: String,
    layout: ContentLayout
) {
    // Layouts are matched by identifier. If none matches, the color is not stored, but the layout
    // is still selected.
    currency.layoutsDeferred.await()
        .firstOrNull { it.identifier == layout.identifier }?.colorKey = colorKey
    currency.updateLayoutIndex(layout)

    val options = currency.buildLayoutOptions()
    val cover = currency.buildPreview()

    currency.mutableState.value =
        currency.mutableState.value.copy(cover, options, currency.selectedLayoutIndex)
}
