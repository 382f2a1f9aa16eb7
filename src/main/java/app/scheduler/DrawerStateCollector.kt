/*
 * Opens the given Material drawer, suspending until open() returns, when run as a coroutine body.
 */
package app.scheduler

import androidx.compose.material.DrawerState
import kotlinx.coroutines.CoroutineScope

class DrawerStateCollector(
    val drawerState: DrawerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.open()
    }
}
