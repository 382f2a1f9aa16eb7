/*
 * Passes the given pages to the layout use case, saves the content, then sends BackToFullEdition
 * so the screen returns to full editing.
 */
package app.custo.editor

import app.content.photos.TemplateLayoutUseCase
import com.lanbedor.kustom.engine.model.dataholders.ContentPage

internal suspend fun EditorViewModel.removePages(pageList: List<ContentPage>) {
    TemplateLayoutUseCase.fillPhotoSlotsAndRemoveUnused(
        photoRepository = photoRepository,
        content = content,
        sourcePages = pageList,
        uploader = uploadUseCase
    )
    assetStorage.writeContent(content)
    eventChannel.send(EditorViewModel.Event.BackToFullEdition)
}
