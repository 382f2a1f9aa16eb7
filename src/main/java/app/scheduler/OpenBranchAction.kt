/*
 * Click action that pops the back stack to "scheduler_screen" while keeping that entry, then
 * launches a BranchSuspend in lifecycleOwner. The branch runs onSuccess when flag is true and
 * onFail otherwise. The pop happens synchronously, before the coroutine is started.
 */
package app.scheduler

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.navigation.NavController
import kotlinx.coroutines.launch

class OpenBranchAction(
    val navigator: NavController,
    val lifecycleOwner: LifecycleCoroutineScope,
    val flag: Boolean,
    val onSuccess: suspend () -> Unit,
    val onFail: suspend () -> Unit,
) : () -> Unit {
    override fun invoke() {
        navigator.popBackStack("scheduler_screen", false)
        lifecycleOwner.launch(block = BranchSuspend(
            flag = flag,
            onTrue = onSuccess,
            onFalse = onFail,
        ))
    }
}
