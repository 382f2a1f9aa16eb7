/*
 * After a photo error, asks the interactor to refresh that photo, then publishes a rebuilt preview
 * and layout options.
 */
package app.telrozo

import app.page.Picture

internal suspend fun ArticleEditorViewModel.handleError(articleData: Picture, err: Throwable) {
    kustomizationInteractor.refreshPhoto(articleData.identifier, articleData.provider, err)
    val preview = buildPreview()
    val coverData = buildLayoutOptions()
    mutableState.value = mutableState.value.copy(preview, coverData, selectedLayoutIndex)
}
