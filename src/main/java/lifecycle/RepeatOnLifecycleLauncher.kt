package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Runs [block] each time this owner's lifecycle reaches RESUMED. */
fun LifecycleOwner.RepeatOnLifecycleLauncher(block: suspend () -> Unit): suspend CoroutineScope.() -> Unit = {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { block() }
}
