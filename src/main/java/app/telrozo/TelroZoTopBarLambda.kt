/*
 * Returns a restart lambda that calls CoverLayoutPicker again with the captured layouts, selection
 * and callbacks. The lambda's Int parameter is ignored, and unlike the other restart lambdas no
 * defaults mask is passed on.
 */
package app.telrozo

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import screens.CoverLayoutPicker

// Restarts CoverLayoutPicker when its scope recomposes.
fun TelroZoTopBarLambda(
    layouts: List<*>,
    selectedIndex: Int,
    onSelected: (Any?) -> Unit,
    onPreview: (Any?) -> Unit,
    onDismiss: () -> Unit,
    changed: Int,
    variant: Int,
): (Composer, Int) -> Unit = { composer, _ ->
    when (variant) {
        // Both branches make the same call, so variant has no effect. Bit 0 of changed is set as
        // the Compose force flag so the picker recomposes on restart.
        0 -> CoverLayoutPicker(
            layouts, selectedIndex, onSelected, onPreview, onDismiss, composer, updateChangedFlags(changed or 1)
        )
        else -> CoverLayoutPicker(
            layouts, selectedIndex, onSelected, onPreview, onDismiss, composer, updateChangedFlags(changed or 1)
        )
    }
}
