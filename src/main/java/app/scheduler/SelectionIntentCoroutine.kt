/*
 * Records the selection id from the intent and counts its photos, then either opens the fill-in
 * screen or finishes with the selection.
 */
package app.scheduler

import android.content.Intent
import app.template.TemplateRules
import app.ui.util2.AppHelpers
import com.lanbedor.kustom.ui.scheduler.KustomSchedulerActivity

suspend fun KustomSchedulerActivity.selectionIntent(intent: Intent) {
    shouldApplySelection = true
    selectionId = AppHelpers.readSelectionStoreId(intent, "selection_store_id")
    val photoCount = interactor().selectionRepository.countPhotos(selectionId)

    // With no use case it returns here, leaving the selection flags already set.
    val useCase = loadUseCase() ?: return
    if (photoCount != 0) {
        if (TemplateRules.isSpecialSelection(useCase.template)) {
            hasFillInScreen = true
            fillInEvents.sendUiAction("fill_in_screen")
        } else {
            finishWithSelection()
        }
    } else {
        finishWithSelection()
    }
}
