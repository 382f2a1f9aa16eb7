/*
 * Holds a full set of ChatbotScreen arguments as immutable fields, so an instance can be stored or
 * passed on and later invoked as a composable with no parameters. Each call draws the screen from
 * the values fixed at construction, so showing new state needs a new instance.
 */
package app.ui.chatbot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.chatbot.model.ChatbotError
import app.ui.chatbot.model.ChatbotUiState
import app.ui.chatbot.screen.ChatbotScreen

/** Recomposes [ChatbotScreen] with the arguments it was last called with. */
class ErrorContentWrapper(
    private val isRefreshing: Boolean,
    private val isLoading: Boolean,
    private val enabled: Boolean,
    private val expanded: Boolean,
    private val state: ChatbotUiState,
    private val error: ChatbotError?,
    private val onRefresh: () -> Unit,
    private val onFirstAction: (Int) -> Unit,
    private val onSecondAction: (Int) -> Unit,
    private val onDismissError: () -> Unit,
    private val onRetry: () -> Unit,
    private val onHeaderAction: () -> Unit,
    private val onThirdAction: (Int) -> Unit,
    private val onFooterAction: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onDismissRequest: () -> Unit,
    private val modifier: Modifier,
) {

    /**
     * Must be called from a composable context; the seventeen fields are passed by position in
     * declaration order, so reordering either parameter list would swap callbacks of the same type
     * without a compile error.
     */
    @Composable
    operator fun invoke() {
        ChatbotScreen(
            isRefreshing,
            isLoading,
            enabled,
            expanded,
            state,
            error,
            onRefresh,
            onFirstAction,
            onSecondAction,
            onDismissError,
            onRetry,
            onHeaderAction,
            onThirdAction,
            onFooterAction,
            onDismiss,
            onDismissRequest,
            modifier
        )
    }
}
