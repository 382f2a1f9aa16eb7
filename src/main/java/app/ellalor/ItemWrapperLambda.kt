/*
 * Wraps a composable call with fixed arguments so it can be run later with only a composer and a
 * flags value. The i field is set only by which public constructor is used, and it picks the
 * target: SelectedCheckmark for 0, B_2.n otherwise.
 */
package app.ellalor

import androidx.appcompat.widget.B_2
import app.ui.modifier.Modifier
import app.ui.runtime.Composer
import app.ui.runtime.ComposerKt
import kotlin.jvm.internal.Lambda

class ItemWrapperLambda private constructor(
    val i: Int,
    val modifier: Modifier,
    val selected: Boolean,
    val content: (Any?, Any?) -> Any?,
    val changed: Int,
    val defaults: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Modifier-first argument order selects variant 1, and the selected-first constructor below
     * selects variant 0.
     */
    constructor(modifier: Modifier, selected: Boolean, content: (Any?, Any?) -> Any?, changed: Int, defaults: Int) :
        this(1, modifier, selected, content, changed, defaults)

    constructor(selected: Boolean, modifier: Modifier, content: (Any?, Any?) -> Any?, changed: Int, defaults: Int) :
        this(0, modifier, selected, content, changed, defaults)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        p1 as Composer
        (p2 as Number).toInt()
        // Sets the lowest bit of the stored changed value before passing it through
        // updateChangedFlags.
        val iU = ComposerKt.updateChangedFlags(changed or 1)
        if (i == 0) {
            FilterComposables.SelectedCheckmark(iU, defaults, p1, content, modifier, selected)
            return Unit
        }
        B_2.n(iU, defaults, p1, content, modifier, selected)
        return Unit
    }
}
