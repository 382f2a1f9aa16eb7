package app.preview

import app.content.photos.TemplateLayoutUseCase

/**
 * Applies a color key to the preview page of the content, then reloads the presentations.
 */
internal suspend fun applyFrontCoverColor(viewModel: OptionsViewModel, colorKey: String) {
    TemplateLayoutUseCase.applyColorKeyToPage(
        viewModel.previewPage, viewModel.getCustoContent(), colorKey
    )
    // Runs only after the color is applied, so the reloaded presentations use the new color key.
    viewModel.loadPresentations()
}
