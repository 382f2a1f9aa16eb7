/*
 * Supplies the colour choices for a custo template as a StateFlow of ColorsViewState. The list is
 * built at construction and rebuilt on every refresh. Each build reads the current content model,
 * asks ColorsRepository for the colour section of the first product variant and keeps only its
 * ColorItem entries. A colour picked through the repository's callback is passed to
 * onColorClicked, followed by a rebuild so the state shows the new selection.
 */
package com.lanbedor.kustom.ui.colorSelection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.viewModelScope
import colorselection.ColorsSelectionEffects
import colorselection.ColorsViewState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import models.ColorSection.Item.ColorItem
import models.CustoAsset
import models.CustoTemplate
import repository.ColorsRepository

class ColorsSelectionViewModel(
    application: Application,
    private val custoTemplate: CustoTemplate,
    private val getContentModel: () -> CustoAsset,
    private val onColorClicked: (colorId: String) -> Unit,
    private val onHasColorsToChoose: () -> Unit
) : AndroidViewModel(application), DefaultLifecycleObserver {

    private val colorsRepository = ColorsRepository(getApplication(), custoTemplate)
    /**
     * Built during construction, so colorsRepository must be declared above this line to be
     * initialised first.
     */
    private val colors: MutableStateFlow<ColorsViewState> = MutableStateFlow(ColorsViewState(buildColors()))

    private val effects = Channel<ColorsSelectionEffects>(Channel.UNLIMITED)

    val colorsViewState: StateFlow<ColorsViewState> = colors

    val effectsAsFlow = effects.receiveAsFlow()

    fun refresh() {
        viewModelScope.launch {
            colors.emit(ColorsViewState(buildColors()))
        }
    }

    /**
     * Returns null when colours are disabled or the repository gives no section, and an empty list
     * when the content has no product variants.
     */
    private fun buildColors(): List<ColorItem>? {
        if(!custoTemplate.isColorsEnabled) {
            return null
        }

        val contentModel = getContentModel()

        val firstVariantModel = contentModel.productVariantModels.firstOrNull() ?: return emptyList()

        val colorSection = colorsRepository.getColorSection(
            firstVariantModel,
            contentModel,
            this::onColorSelected,
            this::onColorAppliedToAll
        )

        return colorSection?.items
            ?.mapNotNull { it as? ColorItem }
            ?.also { if (it.isNotEmpty()) onHasColorsToChoose() }
    }

    private fun onColorSelected(colorId: String) {
        onColorClicked(colorId)
        // refresh launches a coroutine, so the list is rebuilt after onColorClicked has already
        // returned.
        refresh()
    }

    private fun onColorAppliedToAll() {

    }

}
