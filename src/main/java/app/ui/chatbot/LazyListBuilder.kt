/*
 * Fills a lazy list with a header, one row per chatbot entry and a footer, and can be passed
 * anywhere a LazyListScope builder function is expected. Each entry is drawn by its type, and
 * every view gets the expanded flag plus a subset of the callbacks.
 */
package app.ui.chatbot

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.ui.chatbot.model.ChatbotEntry
import app.ui.chatbot.model.LinkEntry
import app.ui.chatbot.model.MessageEntry
import app.ui.chatbot.model.SuggestionEntry
import app.ui.chatbot.screen.ChatbotListFooter
import app.ui.chatbot.screen.ChatbotListHeader
import app.ui.link.LinkEntryView
import app.ui.message.MessageEntryView
import app.ui.suggestion.SuggestionEntryView

class LazyListBuilder(
    private val items: List<ChatbotEntry>,
    private val onHeaderAction: () -> Unit,
    private val expanded: Boolean,
    private val onFirstAction: (Int) -> Unit,
    private val onSecondAction: (Int) -> Unit,
    private val onThirdAction: (Int) -> Unit,
    private val onFooterAction: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { ChatbotListHeader(onHeaderAction) }
        // Builds a new list from items, so the rows use the entries as they were when invoke ran.
        val list = items.toList()
        // Entry types other than MessageEntry, SuggestionEntry and LinkEntry still take a slot but
        // draw nothing; suggestions get onThirdAction where the other two get onSecondAction.
        lazyListScope.items(list) { item ->
            when (item) {
                is MessageEntry -> MessageEntryView(item, expanded, onFirstAction, onSecondAction)
                is SuggestionEntry -> SuggestionEntryView(item, expanded, onFirstAction, onThirdAction)
                is LinkEntry -> LinkEntryView(item, expanded, onFirstAction, onSecondAction)
                else -> {}
            }
        }
        lazyListScope.item { ChatbotListFooter(expanded, onFooterAction) }
    }
}
