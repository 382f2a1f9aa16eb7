/*
 * Applies a chosen color key to the content's first front-envelope page, then reloads the view
 * model state.
 */
package app.envelope

import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition
import com.lanbedor.shared.custo.model.DisplayType
import app.content.photos.TemplateLayoutUseCase.applyColorKeyToPage

    suspend fun EnvelopeColorSelectionViewModel.ColorPageRenderer(actionableColor: ColorDefinition) {
        val content = getContent()
        // With no front-envelope page, the function returns before loadState, so the state is not
        // refreshed.
        val test = content.extractFirstPage(DisplayType.FRONT_ENVELOPE) ?: return
        applyColorKeyToPage(test, content, actionableColor.colorKey)
                loadState()
    }
