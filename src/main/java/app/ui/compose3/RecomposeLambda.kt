@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.bumptech.glide.d_2
import layout.PageLayoutModel

/**
 * Recomposition lambda for layout rendering.
 *
 * Calls [d_2.e] (mode 0) or [d_2.p] (any other mode) again
 * with the captured arguments when the scope recomposes.
 */
class RecomposeLambda(
    val model: PageLayoutModel,
    val content: Function2<Any?, Any?, Any?>,
    val modifier: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
    val mode: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        when (mode) {
            // Setting bit 0 of the changed flags marks the call as forced, so the body reruns
            // instead of being skipped. The incoming flags are ignored.
            0 -> d_2.e(model, content, modifier, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
            else -> d_2.p(model, content, modifier, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
        }
    }
}
