/*
 * Runs block with the state's isLoading set to true, and the finally resets it to false even when
 * block throws or is cancelled.
 */
package app.lambdas

internal class LoadingScope(
    private val loadingState: CalendarEventFormUiState,
    private val block: suspend (FlowScope) -> Unit,
) {

    suspend operator fun invoke(value: FlowScope) {
        loadingState.isLoading.value = true
        try {
            block(value)
        } finally {
            loadingState.isLoading.value = false
        }
    }
}
