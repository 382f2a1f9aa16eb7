/*
 * Stores a choice element, a modifier and flag values so that a later two-argument call can render
 * them. Kind 0 routes to AppHelpers.ProductImageSection and any other kind routes to
 * AppHelpers.ProductCardText, with identical arguments.
 */
package app.screens2

import Y.o_2
import Y.p_2
import app.common.AppHelpers
import fentezo.container.ChoiceElement
import k0.l_2
import kotlin.jvm.internal.Lambda

class ComposableDelegate(
    val model: ChoiceElement,
    val modifier: l_2,
    val changedBits: Int,
    val defaultBits: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<o_2, Int, Unit> {
    override fun invoke(
        c: o_2,
        changed: Int
    ) {
        // Bit 0 is forced on before the value reaches U, so stored changedBits 6 becomes 7; the
        // changed parameter of invoke is never read.
        val nextChanged: Int =
            p_2.U(changedBits or 1)
        var i: Int = kind
        if (i != 0) {
            AppHelpers.ProductCardText(
                model,
                modifier,
                c,
                nextChanged,
                defaultBits
            )
            return
        }
        AppHelpers.ProductImageSection(
            model,
            modifier,
            c,
            nextChanged,
            defaultBits
        )
    }
}
