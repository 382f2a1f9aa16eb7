/*
 * Builds a coroutine block that waits one second, then sets the given state to true; if the scope
 * is cancelled during the wait, the state is left unchanged.
 */
package app.telrozo

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

fun DelayedVisibilityCoroutine(
    visible: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    delay(1000L)
    visible.value = true
}
