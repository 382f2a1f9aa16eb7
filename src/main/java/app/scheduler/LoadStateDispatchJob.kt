/*
 * Collapses the bottom sheet by clearing isExpanded when run as a coroutine body.
 */
package app.scheduler

import app.design.BottomSheetController
import kotlinx.coroutines.CoroutineScope

internal class LoadStateDispatchJob(
    val state: BottomSheetController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        this.state.isExpanded = false
    }
}
