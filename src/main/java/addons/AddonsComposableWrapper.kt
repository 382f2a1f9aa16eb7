/*
 * Shows text with one callback: kind 0 gives an option button, and any other kind gives an alert
 * dialog whose dismissal runs that callback.
 */
package addons

import androidx.compose.runtime.Composable
import app.common.UiHelpers
import app.ui.helpers.ClassicAlertDialog

class AddonsComposableWrapper(
    private val text: String,
    private val onAction: () -> Unit,
    private val kind: Int,
) {

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> UiHelpers.OptionButton(text = text, onClick = onAction)
            else -> ClassicAlertDialog(message = text, onDismiss = onAction)
        }
    }
}
