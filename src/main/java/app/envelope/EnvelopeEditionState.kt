/*
 * Immutable snapshot of the envelope color screen that the view model publishes through its
 * StateFlow.
 */
package app.envelope

import com.lanbedor.kustom.engine.model.dataholders.ColorDefinition

import app.page.PageViewData
import app.page.PresentationViewData

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The defaults stand for the state before loading: no pages or presentations, an empty color list
 * and no selected color.
 */
data class EnvelopeEditionState(
    val frontEnvelope: PageViewData? = null,
    val frontPresentation: PresentationViewData? = null,
    val backEnvelope: PageViewData? = null,
    val backPresentation: PresentationViewData? = null,
    val colors: ImmutableList<ColorDefinition> = persistentListOf(),
    val selectedColor: ColorDefinition? = null,
)
