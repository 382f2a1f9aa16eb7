@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.compose4.showIconRow

/**
 * Recomposition lambda that calls [showIconRow] again
 * with the captured arguments.
 */
class TextLambda(
    val value: String,
    val style: Modifier,
    val mode: Int,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    /**
     * Reruns with the flags captured at first composition, not the incoming ones.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0 forces recomposition so the row is redrawn.
        val row: @Composable () -> Unit = { showIconRow(mode, value, if (defaultFlags and 4 != 0) Modifier else style) }
        (row as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedFlags or 1))
    }
}
