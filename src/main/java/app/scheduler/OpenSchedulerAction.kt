/*
 * Click action that pops back to "scheduler_screen" without removing that entry, then launches a
 * coroutine in lifecycleOwner. kind 0 launches LoadingTrueSuspend and any other value launches
 * LoadingFalseSuspend. As a result, onSuccess receives true or false before onFail is awaited.
 */
package app.scheduler

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch

class OpenSchedulerAction(
    val navigator: NavController,
    val lifecycleOwner: LifecycleCoroutineScope,
    val onSuccess: (Boolean) -> Unit,
    val onFail: suspend () -> Unit,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack("scheduler_screen", false)
        when (kind) {
            0 -> lifecycleOwner.launch(block = LoadingTrueSuspend(onLoadingChanged = onSuccess, onComplete = onFail))
            else -> lifecycleOwner.launch(block = LoadingFalseSuspend(onLoadingChanged = onSuccess, onComplete = onFail))
        }
    }
}
