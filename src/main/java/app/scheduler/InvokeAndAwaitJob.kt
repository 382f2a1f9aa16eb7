package app.scheduler

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the action, then calls the content proxy of [owner].
 */
internal class InvokeAndAwaitJob(
    val state: suspend () -> Unit,
    private val owner: KustomizationInteractor,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The proxy is called only after the action completes. If the action throws, the proxy is not
     * called.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        this.state()
        this.owner.contentProxy.invoke()
    }
}
