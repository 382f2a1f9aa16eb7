/*
 * Reads a value from the given state, chosen by the index fixed at construction, so it can serve
 * as a snapshotFlow source. Indexes 0, 5, 6 and above all return the same read, and 1 and 2 share
 * another. Indexes 3 and 4 choose between reads. Index 4 passes its chosen target to state.i and
 * returns that result.
 */
package app.preview

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class PagerStateSupplier(
    private val state: J.z_2,
    private val index: Int,
) : () -> Any? {

    override fun invoke(): Any? =
        when (index) {
            0 -> state.e.d()
            1 -> state.k()
            2 -> state.k()
            3 -> when {
                state.k.b() -> state.t.f()
                else -> (state.e.d as ParcelableSnapshotMutableIntState).intValue
            }
            4 -> {
                val position = state.e
                val target = when {
                    !state.k.b() -> (position.d as ParcelableSnapshotMutableIntState).intValue
                    state.s_3.intValue != -1 -> state.s_3.intValue
                    state.b.floatValue == 0f -> when {
                        // If state.q.S gives 30 and state.l() gives 200, the threshold is min(30,
                        // 100) / 200 = 0.15.
                        abs((position.e as ParcelableSnapshotMutableFloatState).floatValue) >=
                            abs(min(state.q.S(J.G_2.a), state.l() / 2f) / state.l()) ->
                            if (state.d.value as Boolean) state.f + 1 else state.f
                        else -> (position.d as ParcelableSnapshotMutableIntState).intValue
                    }
                    else -> {
                        // A value of 150 divided by 100 gives 1.5, which rounds to 2, so a current
                        // value of 3 gives a target of 5.
                        val displacement = state.b.floatValue / state.m()
                        val current = (position.d as ParcelableSnapshotMutableIntState).intValue
                        displacement.roundToInt() + current
                    }
                }
                state.i(target)
            }
            5 -> state.e.d()
            6 -> state.e.d()
            else -> state.e.d()
        }
}
