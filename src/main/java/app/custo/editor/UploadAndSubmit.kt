package app.custo.editor

import app.content.photos.TemplateLayoutUseCase

internal suspend fun EditorViewModel.uploadAndSubmit(pageList: List<String>) {
    TemplateLayoutUseCase.fillPhotoSlotsAndRemoveUnused(
        photoRepository = photoRepository,
        content = content,
        pageList = pageList,
        uploadUseCase = uploadUseCase
    )
    // Content is saved only after the slots are filled, and the event is sent only after the save.
    assetStorage.writeContent(content)
    eventChannel.send(AutofillPhotosContinuation)
}
