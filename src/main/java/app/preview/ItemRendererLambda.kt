/*
 * Renders one lazy item as a cell composable chosen by kind, passing onClick through to the cell.
 * p2 is the index into items, p3 the Composer and p4 the changed flags; only kind 7 reads p1.
 * Before rendering, each kind merges in whether the index changed and skips the body when the
 * flags show no relevant change and the composer is skipping. The cast of items[i] has to match
 * the cell type for the kind, so items and kind must be supplied together.
 */
package app.preview

import actions.ClickAction
import choices.Choice
import com.lanbedor.feature.payment.pickup.PickupLocation
import app.contentpage.PageWithLayout
import fentezo.container.ListEntry
import fentezo.container.TextEntry
import fontui.FontCells
import listui.ListCells
import optionui.OptionCells
import app.album.options.FontOption
import options.ListOption
import options.OptionItem
import app.custo.editor.PageItem
import pageui.PageCells
import runtime.Composer
import runtime.ComposerCompanion
import theme.Dimensions
import ui.EmptyModifier

class ItemRendererLambda(val items: List<Any?>, val onClick: (Any?) -> Any?, val kind: Int) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val i = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        when (kind) {
            0 -> {
                // When the index slot of the flags (mask 0x70) is unset, it is filled from
                // changedInt(i): 32 if the index changed, 16 if not. Only the masked pattern 144
                // counts as unchanged. A changed index puts 32 in that slot, so the value cannot
                // be 144 and the cell is drawn.
                if (((if ((changed and 0x70) == 0) changed or (if (composer.changedInt(i)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Every branch except kind 7 repeats this same check and differs only in the
                    // cell it calls and the arguments it gives it.
                    OptionCells.optionCell(items[i] as OptionItem, onClick, composer, 0)
                }
            }
            1 -> {
                if (((if ((changed and 0x70) == 0) changed or (if (composer.changedInt(i)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    PageCells.photoPageItem(items[i] as PageItem, onClick, null, composer, 0, 4)
                }
            }
            2 -> {
                if (((if ((changed and 0x70) == 0) changed or (if (composer.changedInt(i)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    androidx.activity.z_2.g(items[i] as PickupLocation.Location, onClick, null, composer, 8, 4)
                }
            }
            3 -> {
                if (((if ((changed and 0x70) == 0) changed or (if (composer.changedInt(i)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    FontCells.fontOption(items[i] as FontOption, onClick, null, composer, 8, 4)
                }
            }
            4 -> {
                if (((if ((changed and 0x70) == 0) changed or (if (composer.changedInt(i)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val page = items[i] as PageWithLayout
                    // Layout cells get a modifier built from spacingMedium, while most other cells
                    // pass null for their modifier.
                    val modifier = androidx.compose.foundation.layout.a_2.l(EmptyModifier.instance, Dimensions.of(composer).spacingMedium)
                    FontCells.layoutOption(page, onClick, modifier, composer, 8, 0)
                }
            }
            5 -> {
                if (((if ((changed and 0x70) == 0) changed or (if (composer.changedInt(i)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = items[i] as ListEntry
                    val modifier = androidx.compose.foundation.layout.a_2.n(EmptyModifier.instance, 0.0f, Dimensions.of(composer).spacingLarge, 1)
                    androidx.appcompat.widget.B_2.g(entry, onClick, modifier, composer, 0, 0)
                }
            }
            6 -> {
                if (((if ((changed and 0x70) == 0) changed or (if (composer.changedInt(i)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ListCells.choiceRow(items[i] as Choice, onClick, null, composer, 0, 4)
                }
            }
            7 -> {
                var dirty = changed
                // Kind 7 also tracks p1. When its slot (mask 0x0e) is unset, it becomes 4 if p1
                // changed or 2 if not. The check therefore uses mask 0x2db and target 146, which
                // is 144 plus the unchanged p1 value 2.
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.changed(p1)) 4 else 2) or changed
                }
                if (((if ((changed and 0x70) == 0) dirty or (if (composer.changedInt(i)) 32 else 16) else dirty) and 0x2db) == 146
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = items[i] as TextEntry
                    composer.startReplaceableGroup(-1018142614)
                    val title = entry.title
                    composer.startReplaceableGroup(-864123136)
                    val onClick = this.onClick
                    // The click action is rebuilt only when the entry or onClick changed, or when
                    // nothing has been remembered yet. Otherwise the remembered ClickAction is
                    // reused, so the row gets the same action object across recompositions.
                    val invalid = composer.changed(entry) or composer.changed(onClick)
                    var action = composer.rememberedValue()
                    if (invalid || action == ComposerCompanion.empty) {
                        action = ClickAction(18, entry, onClick)
                        composer.updateRememberedValue(action)
                    }
                    composer.end(false)
                    // The remembered value is passed as the row's click action, so it must be
                    // callable with no arguments.
                    ListCells.textRow(title, entry.detail, action as () -> Any?, null, composer, 0, 8)
                    // Closes the outer group opened before the title was read; the inner group was
                    // closed right after the remember step.
                    composer.end(false)
                }
            }
            else -> {
                if (((if ((changed and 0x70) == 0) changed or (if (composer.changedInt(i)) 32 else 16) else changed) and 0x2d1) == 144
                    && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    ListCells.optionRow(items[i] as ListOption, onClick, null, composer, 0, 4)
                }
            }
        }
        return Unit
    }
}
