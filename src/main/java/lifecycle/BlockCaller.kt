/*
 * Wraps a suspend block as a coroutine-scope lambda for builders that take one.
 */
package lifecycle

import kotlinx.coroutines.CoroutineScope

fun BlockCaller(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = {
    block()
}
