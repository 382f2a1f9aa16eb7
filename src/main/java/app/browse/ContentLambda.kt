/*
 * Runs one of two label-drawing calls with the captured arguments each time it is invoked with a
 * composer. Any kind other than 0 takes the renderLabel branch, and every branch returns Unit.
 */
package app.browse

import alert.Label
import androidx.appcompat.widget.L1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.util3.CropUtils
import kotlin.jvm.internal.Lambda

/** Restart lambda that recomposes one of two label composables with the captured arguments. */
class ContentLambda(
    val modifier: Label,
    val style: Modifier,
    val changedFlags: Int,
    val defaultFlags: Int,
    val kind: Int,
) : Lambda<Any>(2),
    Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any = when (kind) {
        0 -> {
            // Setting the lowest bit before updateChangedFlags turns a changedFlags of 6 into 7,
            // so the restarted call receives the flags with that bit set.
            val i = updateChangedFlags(changedFlags or 1)
            L1_2.u(modifier, style, p1 as Composer, i, defaultFlags)
            Unit
        }

        else -> {
            val i = updateChangedFlags(changedFlags or 1)
            CropUtils.renderLabel(modifier, style, p1 as Composer, i, defaultFlags)
            Unit
        }
    }
}
