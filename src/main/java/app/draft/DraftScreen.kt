package app.draft

/**
 * Immutable UI state for the drafts screen. Use copy to change a single field.
 */
data class DraftScreen(
    val isLoading: Boolean,
    val isArticleDeleted: Boolean,
    val isRefreshing: Boolean,
    val draftState: ApplyColorContinuation,
    val isChatBotActivated: Boolean,
    val dialogState: DraftDialogState
) {
    // The names the drafts list (app.fentezo.ui.DraftsScreen) reads them under.
    val showChatBot get() = isChatBotActivated
    val articleDeleted get() = isArticleDeleted
    val listState get() = draftState
    val dialog get() = dialogState
}
