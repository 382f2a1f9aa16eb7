/*
 * Composes one row of a lazy list or grid. invoke gets the scope, the row index, a composer and
 * change flags, and draws list[index] with the composable chosen by i. Variants 0 and 1 expect a
 * list scope and the others a grid scope, matching how ListBuilderLambda builds them.
 */
package app.ellalor

import androidx.appcompat.widget.L1_2
import addons.ui.UiAddon
import app.album.options.ColorOption
import filter.FilterChoiceData
import app.ui.lazy.LazyItemScope
import app.ui.lazy.grid.LazyGridItemScope
import app.ui.runtime.Composer
import app.ui.shared.AddonItem
import app.util.list.ItemList
import kotlin.jvm.internal.Lambda

class ItemContentLambda(val list: ItemList, val callback: (Any?) -> Any?, val i: Int) :
    Lambda<Any?>(4), (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        // The casts only check the scope's type and their results are unused, so a scope of the
        // wrong kind throws ClassCastException.
        if (i == 0 || i == 1) scope as LazyItemScope else scope as LazyGridItemScope
        val position = (index as Number).toInt()
        composer as Composer
        val flags = (changed as Number).toInt()
        // Skip recomposition when the index is unchanged and the composer allows skipping.
        val fU = if ((flags and 0x70) == 0) flags or (if (composer.changed(position)) 32 else 16) else flags
        // Example: incoming flags 0 with an unchanged position give 16, and 16 and 721 is 16, not
        // 144, so the row still composes.
        if ((fU and 721) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
            return Unit
        }
        when (i) {
            0 -> {
                FilterComposables.FilterOption(list[position] as FilterChoiceData, callback, composer, 0)
                return Unit
            }
            1 -> {
                AddonItem(list[position] as UiAddon, callback, null, composer, 8, 4)
                return Unit
            }
            else -> {
                L1_2.C(list[position] as ColorOption, callback, null, composer, 0, 4)
                return Unit
            }
        }
    }
}
