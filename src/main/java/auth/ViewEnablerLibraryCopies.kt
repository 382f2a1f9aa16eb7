// More of ViewEnabler: kinds 1 to 3 are copies of media3 ExoPlayer and Batch internals (player
// listener event 23 when a flag changes) whose real versions are private; nothing creates a
// ViewEnabler of these kinds. Moved out unchanged; left out of the build (README).
package auth

import J2.B_2
import K5.x_2
import app.common.ColumnAdapters

internal fun runLibraryKind(target: Any, enabled: Boolean, kind: Int) {
        when (kind) {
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
