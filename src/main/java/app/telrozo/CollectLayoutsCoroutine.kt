/*
 * Builds a coroutine block that turns reads of the given state into a snapshot flow and collects
 * it, handing the collector the layouts and the selection callback.
 */
package app.telrozo

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import app.preview.PagerStateSupplier

fun CollectLayoutsCoroutine(
    state: J.z_2,
    layouts: List<*>,
    onLayoutSelected: (Any?) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    Ji.k0_2.j(snapshotFlow(PagerStateSupplier(state, 7))).collect(Ji.F_2(5, layouts, onLayoutSelected))
}
