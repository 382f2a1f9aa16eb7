/*
 * Suspend block that reports loading as false through onLoadingChanged first, then waits for
 * onComplete to finish.
 */
package app.scheduler

import kotlinx.coroutines.CoroutineScope

class LoadingFalseSuspend(
    val onLoadingChanged: (Boolean) -> Unit,
    val onComplete: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onLoadingChanged(false)
        onComplete()
    }
}
