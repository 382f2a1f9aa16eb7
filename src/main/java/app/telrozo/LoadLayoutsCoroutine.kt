/*
 * Builds a coroutine block whose only work is calling b() on the given state.
 */
package app.telrozo

import kotlinx.coroutines.CoroutineScope

fun LoadLayoutsCoroutine(
    state: Q.G_2,
): suspend CoroutineScope.() -> Unit = {
    state.b()
}
