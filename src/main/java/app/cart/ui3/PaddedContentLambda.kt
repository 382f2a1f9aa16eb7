/*
 * Restart lambda that stores a Float, a Modifier and the Compose changed and default flags. On
 * invoke it calls b_2.a when kind is 0, or VerticalSpacer for any other kind, with the same
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.cart.ui3

import android.support.v4.media.session.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.common.VerticalSpacer

/**
 * Лямбда перезапуска для composable-функций вида (Dp, Modifier).
 */
class PaddedContentLambda(
    private val arg0: Float,
    private val modifier: Modifier,
    private val changed: Int,
    private val default: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        // The lowest bit of the flags is set before updateChangedFlags, and default is passed
        // through.
        val changedX = updateChangedFlags(changed or 1)
        when (kind) {
            0 -> b_2.a(arg0, modifier, composer, changedX, default)
            else -> VerticalSpacer(arg0, modifier, composer, changedX, default)
        }
    }
}
