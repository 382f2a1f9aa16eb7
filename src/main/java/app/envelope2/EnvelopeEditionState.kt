package app.envelope2

import app.page.PageViewData
import app.page.PresentationViewData

/**
 * State of the envelope edition screen.
 *
 * It includes the envelope to display, its presentation, and whether both sides are editable.
 */
data class EnvelopeEditionState(
	val envelope: PageViewData?,
	val presentation: PresentationViewData?,
	val bothSideEditable: Boolean,
)
