/*
 * Calls one of four functions on B_2, chosen by caseIndex, with the captured model, navigation
 * state and default flags. The first invoke argument is cast to Y.o_2 and passed along, and the
 * second is ignored.
 */
package app.screens2

import androidx.appcompat.widget.B_2

import fentezo.container.Banner

/**
 * Recomposition callback that re-invokes the composable selected by [caseIndex].
 */
class DispatchComposable(
    val model: Banner,
    val navState: k0.l_2,
    val changed: Int,
    val defaultFlags: Int,
    val caseIndex: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutineScope: Y.o_2 = p1 as Y.o_2
        // Cases 0, 1 and 2 pick s, t and k. Any other index, including a negative one, falls
        // through to l.
        return when (caseIndex) {
            0 -> {
                // The changed mask is OR-ed with 1 before it goes to Y.p_2.U, so bit 0 is always
                // set. For example, changed 4 becomes 5.
                B_2.s(model, navState, coroutineScope, Y.p_2.U(changed or 1), defaultFlags)
                Unit
            }
            1 -> {
                B_2.t(model, navState, coroutineScope, Y.p_2.U(changed or 1), defaultFlags)
                Unit
            }
            2 -> {
                B_2.k(model, navState, coroutineScope, Y.p_2.U(changed or 1), defaultFlags)
                Unit
            }
            else -> {
                B_2.l(model, navState, coroutineScope, Y.p_2.U(changed or 1), defaultFlags)
                Unit
            }
        }
    }
}
