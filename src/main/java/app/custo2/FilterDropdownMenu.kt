/*
 * Builds three menu entries in the order all, unused, used. Each entry has a label formatted from
 * its count and two click actions handed to FilterMenuItem. The first action comes from p0_2 over
 * the shared expanded state, with codes 5, 6 and 7. The second comes from Z_2 over
 * onFilterSelected, with codes 4, 5 and 6. Every action lives in its own replace group, so its
 * remembered slot stays in place across recompositions.
 */
package app.custo2

import Aa.Z_2
import C8.p0_2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.R
import kotlin.jvm.internal.Lambda

/**
 * Content of the filter dropdown: one entry each for all, unused and used photos.
 */
class FilterDropdownMenu(
    val allCount: Int,
    val onFilterSelected: (PhotoFilter) -> Unit,
    val unusedCount: Int,
    val usedCount: Int,
    val expanded: MutableState<Boolean>,
) : Lambda<Unit>(3), Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Runs inside the dropdown's column scope; expanded and onFilterSelected are used only to
     * build the click actions, never to decide what is drawn.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Under mask 0x51, a value of 16 is Compose's encoding for no forced run and unchanged
        // inputs, so the previous output stands when skipping is allowed.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The count fills the string's format argument; for example, an allCount of 12 yields
            // the all label with 12 inserted.
            val allLabel = a.a_2.J(R.string.photos_selection_filter_all_with_quantity, arrayOf<Any>(allCount), composer)
            composer.startReplaceGroup(-704572619)
            var allStateAction = composer.rememberedValue()
            val empty = Composer.Empty
            val expanded = this.expanded
            // Created only on first composition, with no changed check, so it keeps the expanded
            // state object that was captured then.
            if (allStateAction === empty) {
                allStateAction = p0_2(expanded, 5)
                composer.updateRememberedValue(allStateAction)
            }
            val onAllState = allStateAction as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-704570992)
            val onFilterSelected = this.onFilterSelected
            // changed stores the callback in the slot and reports any difference, so the Z_2
            // action is rebuilt and clicks reach the current onFilterSelected.
            val allChanged = composer.changed(onFilterSelected)
            var allFilterAction = composer.rememberedValue()
            if (allChanged || allFilterAction === empty) {
                allFilterAction = Z_2(4, onFilterSelected)
                composer.updateRememberedValue(allFilterAction)
            }
            val onAllFilter = allFilterAction as () -> Unit
            composer.endReplaceGroup()
            FilterMenuItem(allLabel, onAllState, onAllFilter, null, composer, 48, 8)
            val unusedLabel = a.a_2.J(R.string.photos_selection_filter_unused_with_quantity, arrayOf<Any>(unusedCount), composer)
            composer.startReplaceGroup(-704563531)
            var unusedStateAction = composer.rememberedValue()
            if (unusedStateAction === empty) {
                unusedStateAction = p0_2(expanded, 6)
                composer.updateRememberedValue(unusedStateAction)
            }
            val onUnusedState = unusedStateAction as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-704561899)
            // Called again for each group because each call compares against the slot at the
            // current position, not against a shared flag.
            val unusedChanged = composer.changed(onFilterSelected)
            var unusedFilterAction = composer.rememberedValue()
            if (unusedChanged || unusedFilterAction === empty) {
                unusedFilterAction = Z_2(5, onFilterSelected)
                composer.updateRememberedValue(unusedFilterAction)
            }
            val onUnusedFilter = unusedFilterAction as () -> Unit
            composer.endReplaceGroup()
            FilterMenuItem(unusedLabel, onUnusedState, onUnusedFilter, null, composer, 48, 8)
            // The same two-action pattern repeats for the used entry, with the third code of each
            // series.
            val usedLabel = a.a_2.J(R.string.photos_selection_filter_used_with_quantity, arrayOf<Any>(this.usedCount), composer)
            composer.startReplaceGroup(-704554411)
            var usedStateAction = composer.rememberedValue()
            if (usedStateAction === empty) {
                usedStateAction = p0_2(expanded, 7)
                composer.updateRememberedValue(usedStateAction)
            }
            val onUsedState = usedStateAction as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-704552783)
            val usedChanged = composer.changed(onFilterSelected)
            var usedFilterAction = composer.rememberedValue()
            if (usedChanged || usedFilterAction === empty) {
                usedFilterAction = Z_2(6, onFilterSelected)
                composer.updateRememberedValue(usedFilterAction)
            }
            val onUsedFilter = usedFilterAction as () -> Unit
            composer.endReplaceGroup()
            FilterMenuItem(usedLabel, onUsedState, onUsedFilter, null, composer, 48, 8)
        }
    }
}
