/*
 * Wraps a three-argument composable content lambda: kinds 0 and 1 add Compose's skip check on the
 * first argument, and any other kind passes a fixed flag value of 8 without checking.
 */
package app.ui.compose2

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ComposableSlot(private val content: Function3<Any?, Composer, Int, Unit>, private val kind: Int) : Lambda<Unit>(3),
    Function3<Any?, Composer, Int, Unit> {

    override fun invoke(arg1: Any?, arg2: Composer, arg3: Int) {
        when (kind) {
            0, 1 -> {
                var changed = arg3
                // Record whether the receiver scope changed since the last composition
                if ((changed and 14) == 0) {
                    changed = changed or if (arg2.changed(arg1)) 4 else 2
                }
                // Skips only when the masked flags equal 18 and the composer allows skipping; for
                // example, arg3 = 16 with an unchanged argument gives 16 or 2 = 18.
                if ((changed and 91) == 18 && arg2.skipping) {
                    arg2.skipToGroupEnd()
                } else {
                    content(arg1, arg2, changed and 14)
                }
            }
            else -> content(arg1, arg2, 8)
        }
    }
}
