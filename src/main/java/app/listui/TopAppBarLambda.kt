/*
 * Captures the top app bar's flags, four actions and changed flags so the bar can be redrawn as a
 * two-argument composable lambda. It draws the same bar as SmilyTopAppBarLambda but has no skip
 * check.
 */
package app.listui

import androidx.appcompat.widget.L1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TopAppBarLambda(
    private val isTransparent: Boolean,
    private val isCentered: Boolean,
    private val navigationAction: () -> Unit,
    private val hasActions: Boolean,
    private val leadingAction: () -> Unit,
    private val trailingAction: () -> Unit,
    private val overflowAction: () -> Unit,
    private val changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedBits: Int) {
        // changedBits is ignored, and the stored flags are used with the lowest bit forced on.
        L1_2.F(
            isTransparent,
            isCentered,
            navigationAction,
            hasActions,
            leadingAction,
            trailingAction,
            overflowAction,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
