/*
 * Wraps a suspending action as a coroutine body that ignores its scope and runs it.
 */
package app.scheduler

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the given suspending action.
 */
internal class RunSuspendedActionJob(
    val action: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.action()
    }
}
