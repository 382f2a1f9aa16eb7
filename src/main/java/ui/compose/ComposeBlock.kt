/*
 * Packs item arguments into a function of a composer and an int, and on each call hands them to
 * one of four AppUiHelpers item functions chosen by kind; enabled, modifier, content, footer,
 * uiModifier and changed pass through unchanged, while flags goes through p_2.U with its lowest
 * bit set.
 */
package ui.compose

import Y.o_2
import Y.p_2
import app.draft.ReadyDraftItem
import app.editor.compose.AppUiHelpers
import k0.l_2
import kotlin.jvm.internal.Lambda

class ComposeBlock(
        val enabled: Boolean,
        val modifier: ReadyDraftItem,
        val content: (ReadyDraftItem) -> Unit,
        val footer: (ReadyDraftItem) -> Unit,
        val uiModifier: l_2,
        val flags: Int,
        val changed: Int,
        val kind: Int,
) : Lambda<Unit>(2), (o_2, Int) -> Unit {

        /**
         * Builds a block with kind fixed at 2, so invoking it always calls ArticleItem.
         */
        constructor(
                modifier: ReadyDraftItem,
                enabled: Boolean,
                content: (ReadyDraftItem) -> Unit,
                footer: (ReadyDraftItem) -> Unit,
                uiModifier: l_2,
                flags: Int,
                changed: Int,
        ) : this(enabled, modifier, content, footer, uiModifier, flags, changed, 2)

        /**
         * The int argument is never read; only the composer is forwarded.
         */
        override fun invoke(composer: o_2, value: Int) {

                when (kind) {
                        0 -> AppUiHelpers.DraftItemButtons(p_2.U(this.flags or 1), changed, modifier, composer, content, footer, uiModifier, enabled)
                        1 -> AppUiHelpers.DraftItemContent(p_2.U(this.flags or 1), changed, modifier, composer, content, footer, uiModifier, enabled)
                        2 -> AppUiHelpers.ArticleItem(p_2.U(this.flags or 1), changed, modifier, composer, content, footer, uiModifier, enabled)
                        else -> AppUiHelpers.OutOfStockItem(p_2.U(this.flags or 1), changed, modifier, composer, content, footer, uiModifier, enabled)
                }

        }
}
