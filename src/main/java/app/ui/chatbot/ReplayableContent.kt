/*
 * Stores four untyped argument slots plus shared flags and callbacks, and on invocation casts the
 * slots to the parameter types of one of three composables picked by variant.
 */
package app.ui.chatbot

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.DisplayItem
import app.ui.card.TextBlockCard
import app.ui.chatbot.model.ChatbotEntry
import app.ui.chatbot.screen.ChatbotList
import app.ui.item.DisplayItemRow

/** Recomposes one of several composables, picked by [variant], with the arguments it was last called with. */
class ReplayableContent(
    private val enabled: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val onPrimaryAction: () -> Unit,
    private val onSecondaryAction: () -> Unit,
    private val modifier: Modifier,
    private val variant: Int,
) {
    /**
     * Fills the slots for variant 1: item goes to first, onItemAction to second, itemContent to
     * third and onThirdAction to fourth, which matches the casts in the DisplayItemRow branch.
     */
    constructor(
        item: DisplayItem,
        enabled: Boolean,
        onPrimaryAction: () -> Unit,
        onItemAction: (Any?) -> Unit,
        onSecondaryAction: () -> Unit,
        itemContent: (Any?, Any?, Any?) -> Unit,
        onThirdAction: () -> Unit,
        modifier: Modifier,
    ) : this(enabled, item, onItemAction, itemContent, onThirdAction, onPrimaryAction, onSecondaryAction, modifier, 1)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // The casts are unchecked, so callers of the primary constructor must fill the slots to
        // match the variant: an entry list and Int callbacks for 0, the item and its callbacks for
        // 1, and four strings otherwise. A mismatch throws at the cast or later.
        when (variant) {
            0 -> ChatbotList(
                enabled,
                first as List<ChatbotEntry>,
                second as (Int) -> Unit,
                third as (Int) -> Unit,
                fourth as (Int) -> Unit,
                onPrimaryAction,
                onSecondaryAction,
                modifier
            )
            1 -> DisplayItemRow(
                first as DisplayItem,
                enabled,
                onPrimaryAction,
                second as (Any?) -> Unit,
                onSecondaryAction,
                third as (Any?, Any?, Any?) -> Unit,
                fourth as () -> Unit,
                modifier
            )
            else -> TextBlockCard(
                enabled,
                first as String,
                second as String,
                third as String,
                fourth as String,
                onPrimaryAction,
                onSecondaryAction,
                modifier
            )
        }
    }
}
