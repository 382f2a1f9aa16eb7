/*
 * Draws one part of a product page for a composer. It gives the same page, modifier and
 * changedBits to a ProductPageKt function chosen by kind, and passes flags to p_2.U with its
 * lowest bit set.
 */
package app.browse

import Y.o_2
import Y.p_2
import fentezo.container.FentezoContainerPage
import k0.l_2

class ScreenContentWrapper(
    private val destination: FentezoContainerPage,
    private val modifier: l_2,
    private val flags: Int,
    private val changedBits: Int,
    private val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        // Kinds come in pairs: 0 and 1 draw the badge, 2 and 3 the title, 4 the action button, and
        // 5 or any other value, such as 9 or -1, the price section.
        when (kind) {
            0 -> ProductPageKt.productBadge(destination, modifier, composer, p_2.U(flags or 1), changedBits)
            1 -> ProductPageKt.productBadge(destination, modifier, composer, p_2.U(flags or 1), changedBits)
            2 -> ProductPageKt.productTitle(destination, modifier, composer, p_2.U(flags or 1), changedBits)
            3 -> ProductPageKt.productTitle(destination, modifier, composer, p_2.U(flags or 1), changedBits)
            4 -> ProductPageKt.actionButton(destination, modifier, composer, p_2.U(flags or 1), changedBits)
            5 -> ProductPageKt.priceSection(destination, modifier, composer, p_2.U(flags or 1), changedBits)
            else -> ProductPageKt.priceSection(destination, modifier, composer, p_2.U(flags or 1), changedBits)
        }
    }
}
