/*
 * Suspend block that runs onTrue when flag, fixed at construction, is true and onFalse otherwise.
 * The scope is unused.
 */
package app.scheduler

import kotlinx.coroutines.CoroutineScope

class BranchSuspend(
    val flag: Boolean,
    val onTrue: suspend () -> Unit,
    val onFalse: suspend () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = if (flag) onTrue() else onFalse()
}
