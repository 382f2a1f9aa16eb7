/*
 * Opens the save-or-delete draft dialog when the view model can still add pages, and reloads
 * instead when it cannot.
 */
package app.ending

import kotlinx.coroutines.flow.update

internal class DraftDialogContinuation(private val viewModel: MainKustomViewModel) {
    suspend operator fun invoke() {
        if(this.viewModel.canAddPages()) {
            this.viewModel.state.update {
                // The positive button maps to saveDraft, the negative to deleteDraft and dismissal
                // to closeDialog.
                it.copy(
                    dialogState = SaveToDraftOrDeleteDialog(
                        this.viewModel::saveDraft,
                        this.viewModel::deleteDraft,
                        this.viewModel::closeDialog
                    )
                )
            }
        } else {
            this.viewModel.reload()
        }
    }
}
