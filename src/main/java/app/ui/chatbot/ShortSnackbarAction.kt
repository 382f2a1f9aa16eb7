/*
 * Shows a short snackbar, then calls onHide once showSnackbar returns, which happens after the
 * snackbar is dismissed or times out.
 */
package app.ui.chatbot

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.CoroutineScope

class ShortSnackbarAction(
    private val scaffoldState: ScaffoldState,
    private val message: String,
    private val onHide: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scaffoldState.snackbarHostState.showSnackbar(message, null, SnackbarDuration.Short)
        onHide()
    }
}
