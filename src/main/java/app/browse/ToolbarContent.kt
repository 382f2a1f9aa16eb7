/*
 * Draws a toolbar for a composer. Kind 0 passes the model and modifier to L1_2.j, and 1 or any
 * other value passes them to L1_2.v, with changedBits as given and flags with bit 0 set before
 * p_2.U.
 */
package app.browse

import Y.o_2
import Y.p_2
import androidx.appcompat.widget.L1_2
import app.widgets.ToolbarModel
import k0.l_2

class ToolbarContent(
    private val state: ToolbarModel,
    private val modifier: l_2,
    private val flags: Int,
    private val changedBits: Int,
    private val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> L1_2.j(state, modifier, composer, p_2.U(flags or 1), changedBits)
            1 -> L1_2.v(state, modifier, composer, p_2.U(flags or 1), changedBits)
            else -> L1_2.v(state, modifier, composer, p_2.U(flags or 1), changedBits)
        }
    }
}
