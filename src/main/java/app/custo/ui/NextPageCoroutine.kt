package app.custo.ui

import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

public class NextPageCoroutine(private val state: J.z_2) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The target is the current int plus one. No upper bound is checked before g is called.
        val intValue: Int = (state.e.d as ParcelableSnapshotMutableIntState).f() + 1
        suspendCoroutineUninterceptedOrReturn<Any?> { J.z_2.g(state, intValue, it) }
    }

}
