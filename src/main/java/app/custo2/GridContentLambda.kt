/*
 * Registers one lazy-grid entry per element of items: P_2 supplies keys, GridItemsLambda with
 * variant 0 supplies spans from columns, and GridItemContentLambda, wrapped by g0.b_2, draws each
 * cell.
 */
package app.custo2

import Aa.P_2
import androidx.compose.foundation.lazy.grid.LazyGridScope
import kotlin.jvm.internal.Lambda

class GridContentLambda(
    val items: List<*>,
    val columns: Int,
    val enabled: Boolean,
    val callback: Function2<*, *, *>,
) : Lambda<Unit>(1), Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val items = this.items
        val size = items.size
        val key = P_2(items, 3)
        val span = GridItemsLambda(columns, 0, items)
        val content = GridItemContentLambda(items, enabled, callback)
        A3.a_2.s(scope, size, key, span, null, g0.b_2(291216262, true, content), 8)
    }
}
