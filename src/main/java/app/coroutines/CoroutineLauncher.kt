package app.coroutines

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

/** Launches work whose failure must not bring its scope (a screen, a view model) down. */
object CoroutineLauncher {
    /** Runs [block] in [scope]; an exception is logged and ends only this job. Cancellation still passes. */
    fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError("CoroutineLauncher", "Job failed: ${e.message}", e)
        }
    }

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}

fun CoroutineScope.launchSafely(block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launchSafely(this, block)

fun launchCatching(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = CoroutineLauncher.launchSafely(scope, block)

/** The same helpers for screens and hand-written frames. */
object CoroutineUtils {
    @JvmStatic
    fun throwIfFailure(result: Any?) = lifecycle.ComposeHelpers.throwIfFailure(result)

    /** Runs [block] in the screen's scope: it ends when the screen is destroyed. */
    @JvmStatic
    fun launch(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.lifecycleScope.launch(block = block)
}
