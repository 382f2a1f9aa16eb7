/*
 * Replays one ResourceButton call with captured arguments as a (Composer, Int) function.
 */
package app.ellalor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.display.ButtonComposables

class ComposeForwardLambda(
    private val kind: Int,
    private val size: Int,
    private val enabled: Boolean,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The passed changed value is ignored; the stored mask with its lowest bit set is
        // normalised, and the default mask goes through as captured.
        ButtonComposables.ResourceButton(kind, size, enabled, onClick, modifier, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
    }
}
