/*
 * Draws part of a catalog page for a composer, routing by kind to ProductPageKt: 0 to
 * productContent, 1 to productCard, and 2 or any other value to crossSellSection. Each call gets
 * the same view model, navigation callback and modifier.
 */
package app.browse

import Y.o_2
import Y.p_2
import fentezo.container.FentezoContainerPage
import k0.l_2

class PageItemContent(
    private val viewModel: FentezoContainerPage,
    private val onNavigate: (Any?) -> Unit,
    private val modifier: l_2,
    private val flags: Int,
    private val changedBits: Int,
    private val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        when(kind) {
            // Only flags changes on the way, with bit 0 forced on; for example, 2 becomes 3 and 3
            // stays 3.
            0 -> ProductPageKt.productContent(viewModel, onNavigate, modifier, composer, p_2.U(flags or 1), changedBits)
            1 -> ProductPageKt.productCard(viewModel, onNavigate, modifier, composer, p_2.U(flags or 1), changedBits)
            2 -> ProductPageKt.crossSellSection(viewModel, onNavigate, modifier, composer, p_2.U(flags or 1), changedBits)
            else -> ProductPageKt.crossSellSection(viewModel, onNavigate, modifier, composer, p_2.U(flags or 1), changedBits)
        }
    }
}
