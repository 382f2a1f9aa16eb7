/*
 * Wraps the top app bar as a three-argument composable lambda. It receives a scope but never
 * passes it on, and draws the bar with the captured flags and actions.
 */
package app.listui

import androidx.appcompat.widget.L1_2
import androidx.compose.runtime.Composer

class SmilyTopAppBarLambda(
    private val isTransparent: Boolean,
    private val isCentered: Boolean,
    private val navigationAction: () -> Unit,
    private val hasActions: Boolean,
    private val leadingAction: () -> Unit,
    private val trailingAction: () -> Unit,
    private val overflowAction: () -> Unit
) : Function3<F.d0_2, Composer, Int, Unit> {

    override fun invoke(
        scope: F.d0_2,
        composer: Composer,
        changedBits: Int
    ) {
        // Skips the content when nothing it depends on has changed.
        if ((changedBits and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            L1_2.F(
                isTransparent,
                isCentered,
                navigationAction,
                hasActions,
                leadingAction,
                trailingAction,
                overflowAction,
                composer,
                0
            )
        }
    }
}
