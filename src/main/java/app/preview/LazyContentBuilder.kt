/*
 * Serves as the content lambda of a lazy grid or list. invoke casts its receiver to the scope type
 * its kind expects and registers one item per element, with the count read from items.size at that
 * call. Kinds 0, 2 and 3 need a LazyGridScope and the others a LazyListScope, so passing the other
 * scope type throws a cast exception. The key, content-type and renderer objects in each branch
 * are built from the same list with an index, and onItemClick is only handed to the renderer.
 */
package app.preview

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope

/**
 * Adds the items of a lazy grid, column or row; `kind` selects the layout,
 * the item keys and content types, and the item renderer.
 */
internal class LazyContentBuilder(
    private val kind: Int,
    private val items: kotlin.collections.List<Any?>,
    private val onItemClick: (Any?) -> Unit,
) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        when (kind) {
            0 -> {
                val scope = receiver as LazyGridScope
                // The arguments are positional, so LayoutItem fills the span parameter of the grid
                // items call.
                scope.items(
                    items.size,
                    DispatchLambda(items, 0),
                    LayoutItem(items, 0),
                    DispatchLambda(items, 1),
                    ItemRendererLambda(items, onItemClick, 0),
                )
            }
            1 -> {
                val scope = receiver as LazyListScope
                // With no key, items are identified by their position.
                scope.items(items.size, itemContent = ItemRendererLambda(items, onItemClick, 2))
            }
            2 -> {
                val scope = receiver as LazyGridScope
                scope.items(
                    items.size, key = DispatchLambda(items, 17), contentType = ContentTypeLambda.ConstantTrue, itemContent = ItemRendererLambda(items, onItemClick, 3),
                )
            }
            3 -> {
                val scope = receiver as LazyGridScope
                scope.items(
                    items.size, key = DispatchLambda(items, 18), contentType = TrueConditionLambda, itemContent = ItemRendererLambda(items, onItemClick, 4),
                )
            }
            4 -> {
                val scope = receiver as LazyListScope
                // The null fills the key parameter, so DispatchLambda is passed as the content
                // type.
                scope.items(items.size, null, DispatchLambda(items, 19), ItemRendererLambda(items, onItemClick, 7))
            }
            else -> {
                val scope = receiver as LazyListScope
                scope.items(items.size, itemContent = ItemRendererLambda(items, onItemClick, 8))
            }
        }
    }
}
