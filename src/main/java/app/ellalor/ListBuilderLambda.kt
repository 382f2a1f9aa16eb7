/*
 * Fills a lazy list or grid scope with one entry per element of list. It pairs an ItemKeyLambda
 * and an ItemContentLambda of the same variant so that the key casts and the content casts agree.
 * Variant 0 builds filter rows, 1 builds two fixed text items followed by addon rows, and any
 * other value builds a grid of ColorOption cells.
 */
package app.ellalor

import app.addons.AddonContentTypes
import addons.AddonsRouteName
import app.image2.ComposableLambdaWrapper
import app.ui.gridhelpers.GridHelpers
import app.ui.lazy.LazyListScope
import app.ui.lazy.grid.LazyGridScope
import app.util.list.ItemList
import kotlin.jvm.internal.Lambda

class ListBuilderLambda(val list: ItemList, val callback: (Any?) -> Any?, val i: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (i) {
            0 -> {
                val lazyListScope = p as LazyListScope
                // Every row gets the single FILTER_ITEM content type, and each key comes from the
                // element's photo id.
                lazyListScope.items(list.size, ItemKeyLambda(list, 0), ContentTypes.FILTER_ITEM, ComposableLambdaWrapper(1628832852, true, ItemContentLambda(list, callback, 0)))
                return Unit
            }
            1 -> {
                val lazyListScope2 = p as LazyListScope
                // The two fixed items are added before the addons, so addon rows begin at the
                // third position of the list.
                lazyListScope2.item("title", "text", AddonsRouteName.titleContent)
                lazyListScope2.item("body", "text", AddonsRouteName.bodyContent)
                val list2 = list
                lazyListScope2.items(list2.size, ItemKeyLambda(list2, 1), AddonContentTypes.ADDON, ComposableLambdaWrapper(-1798871374, true, ItemContentLambda(list2, callback, 1)))
                return Unit
            }
            else -> {
                val lazyGridScope = p as LazyGridScope
                // Grid cells use key variant 2, so each cell's key is its ColorOption key.
                GridHelpers.items(lazyGridScope, list.size, ItemKeyLambda(list, 2), null, null, ComposableLambdaWrapper(-1234449043, true, ItemContentLambda(list, callback, 2)), 12)
                return Unit
            }
        }
    }
}
