/*
 * Captures a page layout model, its action callback, a modifier and flag values, then passes them
 * to one of two UiHelpers functions chosen by kind. The c argument passes straight through, and
 * the flags come from the stored values.
 */
package app.screens2

import Y.o_2
import Y.p_2
import app.ui.common.UiHelpers
import fentezo.container.PageLayoutModel
import k0.l_2
import kotlin.jvm.internal.Lambda

class ComposableDispatcher(
    val uiState: PageLayoutModel,
    val onAction: Function1<Any?, Unit>,
    val modifier: l_2,
    val changedBits: Int,
    val defaultBits: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<o_2, Int, Unit> {
    override fun invoke(
        c: o_2,
        changed: Int
    ) {
        // changedBits gets bit 0 set before U, so 4 becomes 5; the incoming changed parameter is
        // ignored.
        val nextChanged: Int =
            p_2.U(changedBits or 1)
        var i: Int = kind
        // Any nonzero kind shows ElementPreview, and only kind 0 reaches DisplayElement below.
        if (i != 0) {
            UiHelpers.ElementPreview(
                uiState,
                onAction,
                modifier,
                c,
                nextChanged,
                defaultBits
            )
            return
        }
        UiHelpers.DisplayElement(
            uiState,
            onAction,
            modifier,
            c,
            nextChanged,
            defaultBits
        )
    }
}
