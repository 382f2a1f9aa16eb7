/*
 * Suspend block that shows visibleState at once and, when autoHide is set, hides it after five
 * seconds; if cancelled during the delay, the value stays true.
 */
package app.ui.compose2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedVisibilityEffect(private val autoHide: Boolean, private val visibleState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        visibleState.value = true
        if (autoHide) {
            delay(5000L)
            visibleState.value = false
        }
    }
}
