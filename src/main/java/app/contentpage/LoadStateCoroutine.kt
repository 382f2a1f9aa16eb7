package app.contentpage

import app.ui.lambdas.TelroZoCallbacks

/**
 * Runs [TelroZoCallbacks.loadState] on the given store.
 */
internal class LoadStateCoroutine(private val store: TelroZoCallbacks) {
    suspend fun run() {
        // Suspends until loadState returns, and any exception it throws propagates to the
        // launching scope.
        store.loadState()
    }
}
