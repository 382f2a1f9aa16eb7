package app.draft

/** The dialog the drafts screen shows. */
sealed interface DraftDialogState {
    data object None : DraftDialogState

    data class Error(val message: String) : DraftDialogState
}
