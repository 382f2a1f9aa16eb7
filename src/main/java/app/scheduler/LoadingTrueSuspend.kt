/*
 * Suspend block that reports loading as true through onLoadingChanged first, then waits for
 * onComplete to finish.
 */
package app.scheduler

import kotlinx.coroutines.CoroutineScope

class LoadingTrueSuspend(
    val onLoadingChanged: (Boolean) -> Unit,
    val onComplete: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onLoadingChanged(true)
        onComplete()
    }
}
