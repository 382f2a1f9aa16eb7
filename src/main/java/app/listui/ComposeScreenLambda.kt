/*
 * Captures a screen's state, three callbacks and its changed flags, so the screen can be
 * recomposed as a two-argument composable lambda.
 */
package app.listui

import androidx.activity.z_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ending.EndCustoState

class ComposeScreenLambda(
    private val state: EndCustoState,
    private val onAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val onTertiaryAction: () -> Unit,
    private val changed: Int,
    private val switchId: Int
) : Function2<Composer, Int, Unit> {

    // Every variant renders the same screen, whatever the switchId.
    override fun invoke(composer: Composer, changedBits: Int) {
        // OR-ing 1 into changed sets the force-recompose bit before the flags are updated. The
        // incoming changedBits are not used.
        z_2.b(
            state,
            onAction,
            onSecondaryAction,
            onTertiaryAction,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
