/*
 * Draws a list of catalog pages for a composer. Kind 0 hands the items and style to
 * ProductPageKt.imageList and any other kind to ProductPageKt2.pageList, with flags given its
 * lowest bit before p_2.U receives it.
 */
package app.browse

import B.O0_2
import Y.o_2
import Y.p_2
import fentezo.container.FentezoContainerPage
import k0.l_2

class PageListContent(
    private val items: List<FentezoContainerPage>,
    private val style: O0_2,
    private val modifier: l_2,
    private val flags: Int,
    private val changedBits: Int,
    private val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        when(kind) {
            0 ->ProductPageKt.imageList(items, style, modifier, composer, p_2.U(flags or 1), changedBits)
            else -> ProductPageKt2.pageList(items, style, modifier, composer, p_2.U(flags or 1), changedBits)
        }
    }
}
