package app.contentpage

import app.telrozo.LoadLayoutsCoroutine
import app.ui.lambdas.TelroZoCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Calls [onReady] when the store is ready; otherwise launches a coroutine in [scope]
 * chosen by [kind].
 */
internal class LaunchIfNotReadyLambda(
    private val store: TelroZoCallbacks,
    private val scope: CoroutineScope,
    private val onReady: () -> Unit,
    private val kind: Int, // 0 = LoadStateCoroutine, otherwise LoadLayoutsCoroutine
) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 selects layout loading, so an unknown value never fails here.
        when (kind) {
            0 -> {
                if (!store.isReady()) {
                    // onReady is not called after this load finishes; only a later invoke that
                    // finds the store ready calls it.
                    scope.launch { LoadStateCoroutine(store).run() }
                } else {
                    onReady()
                }
            }
            else -> {
                if (!store.isReady()) {
                    scope.launch { LoadLayoutsCoroutine(store).run() }
                } else {
                    onReady()
                }
            }
        }
    }
}
