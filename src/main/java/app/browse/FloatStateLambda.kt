@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.browse

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * Lambda shared by three call sites that work on one float state. By [kind] it
 * stores a number, stores a size's height, or gives a vertical offset from the state.
 */
class FloatStateLambda(
    val state: ParcelableSnapshotMutableFloatState,
    val kind: Int,
) : Lambda<Any>(1),
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            val f = (p1 as Number).toFloat()
            state.floatValue = f
            Unit
        }

        1 -> {
            // Only the height is kept; the width is dropped.
            val i = (p1 as IntSize).height
            state.floatValue = i.toFloat()
            Unit
        }

        else -> {
            // Rounds to the nearest whole pixel, e.g. 12.6 gives 13; x stays 0, so only a vertical
            // shift applies.
            IntOffset(0, state.floatValue.roundToInt())
        }
    }
}
