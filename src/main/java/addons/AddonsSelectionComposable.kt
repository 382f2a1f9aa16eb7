/*
 * Passes its constructor values unchanged to UiHelpers.ColorSelectionContent, so each invocation
 * draws the same selection with the same formatter and callbacks.
 */
package addons

import androidx.compose.runtime.Composable
import app.common.UiHelpers

class AddonsSelectionComposable<T>(
    private val enabled: Boolean,
    private val label: String,
    private val model: Di.b_2<T>,
    private val labelFormatter: (T) -> String,
    private val onSelect: () -> Unit,
    private val onDismiss: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        UiHelpers.ColorSelectionContent(
            enabled = enabled,
            label = label,
            items = model,
            labelFormatter = labelFormatter,
            onSelect = onSelect,
            onDismiss = onDismiss,
        )
    }
}
