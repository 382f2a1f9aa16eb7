/*
 * Draws one part of a product section for a composer. It passes the section, modifier and
 * changedBits to a ProductPageKt2 function chosen by kind, and flags with bit 0 set.
 */
package app.browse

import Y.o_2
import Y.p_2
import fentezo.container.FentezoProductPage
import k0.l_2

class SectionContent(
    private val section: FentezoProductPage,
    private val modifier: l_2,
    private val flags: Int,
    private val changedBits: Int,
    private val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        // Kinds 0 and 1 give promoBadge, 2 and 3 give elementList, 4 gives elementItem, and 5 or
        // any other kind gives productDetails.
        when (kind) {
            0 -> ProductPageKt2.promoBadge(section, modifier, composer, p_2.U(flags or 1), changedBits)
            1 -> ProductPageKt2.promoBadge(section, modifier, composer, p_2.U(flags or 1), changedBits)
            2 -> ProductPageKt2.elementList(section, modifier, composer, p_2.U(flags or 1), changedBits)
            3 -> ProductPageKt2.elementList(section, modifier, composer, p_2.U(flags or 1), changedBits)
            4 -> ProductPageKt2.elementItem(section, modifier, composer, p_2.U(flags or 1), changedBits)
            5 -> ProductPageKt2.productDetails(section, modifier, composer, p_2.U(flags or 1), changedBits)
            else -> ProductPageKt2.productDetails(section, modifier, composer, p_2.U(flags or 1), changedBits)
        }
    }
}
