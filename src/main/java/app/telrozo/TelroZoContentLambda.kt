/*
 * Returns a restart lambda that calls PhotoSlotContent again with the captured arguments and the
 * supplied Composer. The lambda's Int parameter is ignored, and defaults is passed on unchanged.
 */
package app.telrozo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import screens.PhotoSlotContent

// Restarts PhotoSlotContent when its scope recomposes.
fun TelroZoContentLambda(
    cover: CoverData,
    topContent: @Composable () -> Unit,
    centerContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    variant: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    when (variant) {
        // Both branches make the same call, so variant never changes the outcome. "changed or 1"
        // sets bit 0, the force flag in Compose's changed bitmask, so the restarted call
        // recomposes instead of skipping; updateChangedFlags then adapts the flags for the
        // restart.
        0 -> PhotoSlotContent(
            cover, topContent, centerContent, bottomContent, modifier, composer, updateChangedFlags(changed or 1), defaults
        )
        else -> PhotoSlotContent(
            cover, topContent, centerContent, bottomContent, modifier, composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
