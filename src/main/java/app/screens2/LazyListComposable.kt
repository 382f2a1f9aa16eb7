/*
 * One-argument callback that behaves according to kind. Kind 0 only checks that its argument is a
 * Destination, and any other kind fills an h_2 scope from the sample collection products.
 */
package app.screens2

import G.h_2
import app.listcontent.LazyListContentBuilder
import app.listitems.LazyListItemProvider
import com.lanbedor.fentezo.router.Destination
import kotlin.jvm.internal.Lambda

class LazyListComposable(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException for a value that is not a Destination;
                // nothing else happens in this branch.
                value as Destination
            }
            else -> {
                val lazyListScope = value as h_2
                val itemsList = SampleData.collectionProducts
                // The count, the item provider and the content builder all come from the same
                // itemsList, so the size passed matches the list the other two read.
                lazyListScope.e(
                    itemsList.size,
                    null,
                    LazyListItemProvider(itemsList, 20),
                    g0.b_2(-632812321, true, LazyListContentBuilder(itemsList, 2))
                )
            }
        }
    }

    companion object {
        @JvmField
        val ignoreDestination = LazyListComposable(1, 0)

        @JvmField
        val productListContent = LazyListComposable(1, 1)
    }
}
