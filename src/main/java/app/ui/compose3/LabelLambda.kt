/*
 * Restarts showPaymentMethod with the arguments captured at construction each time Compose
 * recomposes the scope. The suppression lets the file call members it could not normally see, such
 * as updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.compose4.showPaymentMethod

/**
 * Recomposition lambda that calls [showPaymentMethod] again
 * with the captured arguments.
 */
class LabelLambda(
    val label: String,
    val index: Int,
    val subtitle: String,
    val caption: String,
    val arrow: Boolean,
    val onClick: Function2<Any?, Any?, Any?>,
    val trailing: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // OR-ing in 1 sets bit 0, which forces the restarted call to recompose. The flags passed
        // to invoke are ignored.
        showPaymentMethod(label, index, subtitle, caption, arrow, onClick, trailing, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
