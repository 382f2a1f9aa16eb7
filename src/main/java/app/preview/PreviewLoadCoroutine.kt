package app.preview

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.album.options.PageNumberFormatter
import app.content.photos.TemplateLayoutUseCase
import com.lanbedor.kustom.engine.model.dataholders.RetainedLayoutData
import com.lanbedor.shared.custo.model.DisplayType
import kotlinx.coroutines.launch

/**
 * Applies the text layout to the preview page (emitting a TemplateChangeEvent when
 * texts end up in the wrong areas), sets up the front cover or loads presentations
 * and options, syncs the retained layout, and emits the display-type intent.
 */
internal suspend fun loadPreview(
    viewModel: EditorViewModel,
    layoutKey: String,
    retainedData: RetainedLayoutData?,
) {
    val content = viewModel.getCustoContent2()
    val template = viewModel.getCustoTemplate()
    val textResult = TemplateLayoutUseCase.applyTextLayoutIfChanged(
        content, template, viewModel.previewPage, layoutKey, retainedData
    )

    // The save and the report run only when some text fell outside its areas.
    if (!textResult.textsPopulatedInCorrectAreas) {
        // Texts did not fit: save the content and report the first text in error
        viewModel.store.saveCustoContent(content)
        // The page label is formatted from the saved content for the event below.
        val formattedPage = PageNumberFormatter.formatPageNumber(
            viewModel.getApplication<Application>(),
            content,
            template,
            viewModel.previewPage.getIdentifier()
        )
        // At least one text identifier must be in error; an empty list throws
        // IllegalArgumentException inside this call.
        viewModel.events.emit(
            TemplateChangeEvent(
                ArticleRef(
                    viewModel.articleId,
                    viewModel.previewPage.getIdentifier(),
                    requireNotNull(textResult.textIdentifiersInError.firstOrNull()),
                    formattedPage,
                    true
                )
            )
        )
    }

    // On the front cover the color is applied in a separate coroutine that is not awaited. The
    // retained-layout sync and display-type emit below may run before it finishes.
    if (viewModel.previewPage.isOfDisplayType(DisplayType.FRONT_COVER)) {
        // Read before launching, so the coroutine uses the key of the layout as it is now.
        val colorKey = viewModel.previewPage.getLayout().getColorKey()
        // Front cover: no presentations or options
        viewModel.viewModelScope.launch {
            applyFrontCoverColor(viewModel, colorKey)
        }
    } else {
        // Load presentations and options
        viewModel.loadPresentations()
        viewModel.buildOptions()
    }

    // Sync the texts of the retained layout of this page, if any
    viewModel.retainedLayouts[viewModel.previewPage.getIdentifier()]?.updateTextsFromPage(viewModel.previewPage)

    // Read after the text layout step, so it reflects any layout that step applied.
    val displayType = viewModel.previewPage.getLayout().getDisplayType()
    viewModel.events.emit(DisplayTypeIntent(displayType))
}
