/*
 * Converts the current pixel value of a float state to Dp with the given density, reading the
 * state afresh on every call.
 */
package app.ellalor

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class SizeInDpLambda(
    private val density: Density,
    private val widthState: MutableFloatState,
    private val kind: Int
) : () -> Dp {
    override fun invoke(): Dp {
        val width = widthState.floatValue
        return density.run { width.toDp() }
    }
}
