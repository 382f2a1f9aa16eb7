/*
 * Returns a restart lambda that calls PhotoCarousel again with the captured layouts, selection,
 * callbacks and modifier. The lambda's Int parameter is ignored, and defaults is passed on
 * unchanged.
 */
package app.telrozo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import screens.PhotoCarousel

// Restarts PhotoCarousel when its scope recomposes.
fun TelroZoLayoutLambda(
    layouts: List<*>,
    selectedIndex: Int,
    onSelected: (Any?) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier,
    changed: Int,
    defaults: Int,
    variant: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    when (variant) {
        // Both branches are identical, so variant has no effect. Setting bit 0 of changed is the
        // Compose force flag, so the restarted carousel does not skip.
        0 -> PhotoCarousel(
            layouts, selectedIndex, onSelected, onClick, modifier, composer, updateChangedFlags(changed or 1), defaults
        )
        else -> PhotoCarousel(
            layouts, selectedIndex, onSelected, onClick, modifier, composer, updateChangedFlags(changed or 1), defaults
        )
    }
}
