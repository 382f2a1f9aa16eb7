/*
 * Suspend block that only waits for action to finish and ignores the CoroutineScope it is launched
 * with.
 */
package app.scheduler

import kotlinx.coroutines.CoroutineScope

class InvokeSuspendCallback(
    val action: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
