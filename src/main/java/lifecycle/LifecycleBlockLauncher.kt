package lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

/** Runs [block] once this owner's lifecycle is at least RESUMED. */
fun LifecycleOwner.LifecycleBlockLauncher(block: () -> Unit): suspend CoroutineScope.() -> Unit = {
    withResumed { block() }
}
