package app.scheduler

import kotlinx.coroutines.CoroutineScope

class DrawerStateCollector(
    val drawerState: Q.G_2,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused. The body matches OpenDrawerTask, but this class holds its own
     * drawerState reference.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.b()
    }
}
