package app.contentpage

import app.ui.lambdas.TelroZoCallbacks

/**
 * Runs [TelroZoCallbacks.refreshState] on the given store.
 */
internal class RefreshStateCoroutine(private val store: TelroZoCallbacks) {
    suspend fun run() {
        // Suspends until refreshState returns, and its exceptions propagate to the caller.
        store.refreshState()
    }
}
