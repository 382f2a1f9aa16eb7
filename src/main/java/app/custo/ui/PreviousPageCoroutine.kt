package app.custo.ui

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

public class PreviousPageCoroutine(private val state: J.z_2) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The target is the current int from state.e.d minus one. From index 0 the target is -1.
        val intValue: Int = (state.e.d as ParcelableSnapshotMutableIntState).f() - 1
        suspendCoroutineUninterceptedOrReturn<Any?> { J.z_2.g(state, intValue, it) }
    }
}
