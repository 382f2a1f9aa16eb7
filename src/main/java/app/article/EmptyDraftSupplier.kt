/*
 * Supplies a new drafts state flow that starts at DraftSummary(0, 0).
 */
package app.article

import app.model.DraftSummary
import kotlinx.coroutines.flow.MutableStateFlow

object EmptyDraftSupplier : () -> MutableStateFlow<DraftSummary> {
    override fun invoke(): MutableStateFlow<DraftSummary> {
        return MutableStateFlow(DraftSummary(0, 0))
    }
}
