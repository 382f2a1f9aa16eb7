/*
 * Binds a collection product item, a modifier and flag values, then renders them through
 * LayoutUtils. Kind 0 uses productItemCard and any other kind uses productItemRow, both with the
 * same arguments.
 */
package app.screens2

import Y.o_2
import Y.p_2
import app.util2.LayoutUtils
import com.lanbedor.fentezo.page.elements.CollectionProductItem
import k0.l_2
import kotlin.jvm.internal.Lambda

class ProductItemComposable(
    val productItem: CollectionProductItem,
    val modifier: l_2,
    val changedBits: Int,
    val defaultBits: Int,
    val kind: Int
) : Lambda<Unit>(2), Function2<o_2, Int, Unit> {
    override fun invoke(
        c: o_2,
        changed: Int
    ) {
        // Stored changedBits has bit 0 set before U, so 8 becomes 9; the changed parameter of
        // invoke is never read.
        val nextChanged: Int =
            p_2.U(changedBits or 1)
        if (kind != 0) {
            LayoutUtils.productItemRow(
                productItem,
                modifier,
                c,
                nextChanged,
                defaultBits
            )
            return
        }
        LayoutUtils.productItemCard(
            productItem,
            modifier,
            c,
            nextChanged,
            defaultBits
        )
    }
}
