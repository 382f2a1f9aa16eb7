package auth

import J2.B_2
import K5.x_2
import app.common.ColumnAdapters
import app.ui.compose4.setKeyboardVisible

class ViewEnabler(
    private val target: Any,
    private val flag: Boolean,
    private val kind: Int,
) : Runnable {

    override fun run() {
        val enabled = flag
        // kind decides how target is cast, and a target of the wrong type throws
        // ClassCastException.
        when (kind) {
            0 -> (target as LoginInputView)
                .binding
                .editText
                .setKeyboardVisible(enabled)
            1 -> {
                val adapters = target as ColumnAdapters
                I5.w_2.a
                val player = (adapters.listener as x_2).a
                // event 23 is only sent when the flag actually changes
                if (player.u0 != enabled) {
                    player.u0 = enabled
                    player.m.e(23, K5.w_2(enabled, 0))
                }
            }
            2 -> com.batch.android.e0.b_2.a(target as com.batch.android.e0.b_2, enabled)
            else -> {
                val holder = target as B_2
                p2.s.a
                val player = holder.c.a
                // As in kind 1, event 23 is sent only when the stored value actually changes.
                if (player.a0 != enabled) {
                    player.a0 = enabled
                    player.l.e(23, K5.w_2(enabled, 2))
                }
            }
        }
    }
}
