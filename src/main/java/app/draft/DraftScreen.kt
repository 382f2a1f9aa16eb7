/*
 * One immutable snapshot of the drafts screen: flags, draft content and dialog state.
 */
package app.draft

data class DraftScreen(
    val isLoading: Boolean,
    val isArticleDeleted: Boolean,
    val isRefreshing: Boolean,
    val draftState: ApplyColorContinuation,
    val isChatBotActivated: Boolean,
    val dialogState: DraftDialogState
)
