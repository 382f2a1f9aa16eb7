/*
 * Serves as the restart lambda the Compose runtime calls to rerun ButtonComposables.Content. The
 * constructor captures every argument of the earlier call, and invoke replays them with the
 * composer it is given.
 */
package app.compose.content

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.display.ButtonComposables
import kotlinx.coroutines.CoroutineScope

// Recomposes ButtonComposables.Content with the arguments it was first called with.
class ContentLambda(
    private val coroutineScope: CoroutineScope,
    private val state: SwipeState,
    private val onEvent: (PageLayoutModel) -> Unit,
    private val onDismiss: () -> Unit,
    private val onConfirm: () -> Unit,
    private val flags: Int,
    private val onSelect: (Any?) -> Unit,
    private val modifier: PageLayoutModel,
    private val content: (Any?, Any?, Any?) -> Unit,
    private val changedFlags: Int,
    private val changedFlags2: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The incoming changed value is ignored. Bit 0 is set on the stored first flags word,
        // which Compose reads as forced recomposition, and the second flags word passes through
        // unchanged.
        ButtonComposables.Content(
            coroutineScope,
            state,
            onEvent,
            onDismiss,
            onConfirm,
            flags,
            onSelect,
            modifier,
            content,
            composer,
            updateChangedFlags(changedFlags or 1),
            changedFlags2,
        )
    }
}
