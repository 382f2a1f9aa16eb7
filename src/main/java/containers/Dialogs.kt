/*
 * Shows a Compose Dialog from code holding a composer and an untyped content lambda instead of a
 * composable call.
 */
package containers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** Compose's `Dialog` in compiled form: [content] is a composable lambda taking the composer. */
object Dialogs {
    /**
     * changed and defaults are ignored; content must be a (Composer, Int) function, or the cast
     * throws when the dialog composes.
     */
    @Suppress("UNCHECKED_CAST")
    fun show(onDismissRequest: () -> Any?, properties: DialogProperties, content: Any, composer: Composer, changed: Int, defaults: Int) {
        val dialog: @Composable () -> Unit = {
            Dialog({ onDismissRequest() }, properties) { (content as (Composer, Int) -> Any?).invoke(currentComposer, 0) }
        }
        (dialog as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
