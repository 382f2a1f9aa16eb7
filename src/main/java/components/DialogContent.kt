/*
 * Turns a fixed dialog body into a plain function object for code that holds only a composer:
 * invoke builds the body as a composable lambda and calls it through its (Composer, Int) form.
 * Each instance always draws the same dialog from its constructor fields.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * The body of the app's dialog: icon, title, then the message or the caller's content, and the
 * dismiss and confirm buttons, each shown only when given. A button runs its action and then
 * [onDismissRequest].
 */
class DialogContent(
    private val confirmLabel: String?,
    private val dismissLabel: String?,
    private val iconRes: Int?,
    private val title: String?,
    private val content: ((Any?, Any?) -> Any?)?,
    private val message: String?,
    private val onConfirm: (() -> Any?)?,
    private val onDismissRequest: () -> Any?,
    private val onDismiss: (() -> Any?)?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * The changed argument is ignored and the body always gets 1 as its flags; a composer that is
     * not a Compose Composer fails the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = {
            Surface(shape = MaterialTheme.shapes.medium) {
                Column(Modifier.padding(24.dp)) {
                    if (iconRes != null) {
                        Icon(painterResource(iconRes), null, Modifier.padding(bottom = 16.dp))
                    }
                    if (title != null) {
                        Text(title, style = MaterialTheme.typography.h6)
                    }
                    if (message != null) {
                        Text(message, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.body2)
                    }
                    // This is drawn below the message, so when both message and content are given,
                    // both appear; content gets the current composer and 0 as its flags.
                    content?.invoke(currentComposer, 0)
                    Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.End) {
                        if (dismissLabel != null) {
                            // The optional action runs first, then the close request, so a null
                            // onDismiss still closes the dialog.
                            TextButton(onClick = { onDismiss?.invoke(); onDismissRequest() }) { Text(dismissLabel) }
                        }
                        if (confirmLabel != null) {
                            TextButton(onClick = { onConfirm?.invoke(); onDismissRequest() }) { Text(confirmLabel) }
                        }
                    }
                }
            }
        }
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, 1)
        // The function type returns Any?, so Unit is returned explicitly.
        return Unit
    }
}
