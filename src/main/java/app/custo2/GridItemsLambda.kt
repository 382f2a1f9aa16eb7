/*
 * Two-argument lambda whose role depends on variant. Variant 0 returns a grid cell's span from its
 * descriptor's style. Any other value reruns ac.a_2.q over items as a restart callback. count
 * holds the column count for variant 0 and the stored changed bits otherwise.
 */
package app.custo2

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Lambda

class GridItemsLambda(
    val count: Int,
    val variant: Int,
    val items: List<*>,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(first: Any?, second: Any?): Any {
        when (variant) {
            0 -> {
                // Span of a grid cell: one column for photos, the full line otherwise
                val index = (second as Number).toInt()
                val ordinal = (items[index] as Descriptor).style().ordinal
                val span: GridItemSpan
                // Ordinal 0 spans one column and ordinal 1 spans count columns; for example, a
                // count of 3 makes that item cover all 3. Any other ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    span = GridItemSpan(this.count)
                } else {
                    span = GridItemSpan(1)
                }
                return span
            }
            else -> {
                val composer = first as Composer
                val updatedChanged = updateChangedFlags(this.count or 1)
                ac.a_2.q(items, composer, updatedChanged)
                return Unit
            }
        }
    }
}
