package app.draft

/** A one-off action of the drafts screens, sent by [DraftViewModel.sendAction]. */
sealed interface DraftUiEvent
