/*
 * Draws the grid cell at a given index, sending photo selection entries to PhotoItemCell and text
 * entries to TextItemCell, each inside its own replace group.
 */
package app.custo2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class GridItemContentLambda(
    val items: List<*>,
    val enabled: Boolean,
    val callback: Function2<*, *, *>,
) : Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // If the caller left the index bits (0x70) unset, they are filled in here: 32 when index
        // differs from the last composition, 16 when it matches.
        val dirty = if ((changed and 0x70) == 0) changed or (if (composer.changed(index)) 32 else 16) else changed
        if ((dirty and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Every element must be a Descriptor and index must lie within items; otherwise the
            // cast or the lookup throws.
            val item = items[index] as Descriptor
            if (item is PhotoSelectionItem) {
                composer.startReplaceGroup(-1913984782)
                val callback = this.callback
                PhotoItemCell(item, enabled, callback, null, composer, 8, 8)
                composer.endReplaceGroup()
            } else if (item is TextItem) {
                composer.startReplaceGroup(-1913863541)
                TextItemCell(item, null, composer, 0, 2)
                composer.endReplaceGroup()
            } else {
                // Any other descriptor still opens and closes its own keyed group, so this branch
                // draws nothing.
                composer.startReplaceGroup(-1913798193)
                composer.endReplaceGroup()
            }
        }
    }
}
