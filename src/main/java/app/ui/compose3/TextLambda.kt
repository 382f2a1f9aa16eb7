@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose3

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
        // Bit 0 forces recomposition so the row is redrawn. The row's compiled form is called by
        // reflection, since Kotlin source can't hand it the composer and both flag words; a
        // composable lambda would wrap the row's restart group in a group of its own.
        Class.forName("app.ui.compose4.CartUiKtKt")
            .getMethod("showIconRow", Int::class.java, String::class.java, Modifier::class.java, Composer::class.java, Int::class.java, Int::class.java)
            .invoke(null, mode, value, style, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
