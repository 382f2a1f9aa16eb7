/*
 * Draws a cross-sell product when invoked with a composer. Kind 0 calls
 * ProductPageKt.crossSellItem and any other kind calls ProductPageKt2.crossSellCard, both with the
 * same view model, action callback, modifier and changedBits, and flags with its lowest bit set.
 */
package app.browse

import Y.o_2
import Y.p_2
import fentezo.container.CrossSellProduct
import k0.l_2

class BrowseContentWrapper(
    private val viewModel: CrossSellProduct,
    private val onAction: (Any?) -> Unit,
    private val modifier: l_2,
    private val flags: Int,
    private val changedBits: Int,
    private val kind: Int,
) : (o_2, Int) -> Unit {
    override fun invoke(composer: o_2, changed: Int) {
        when (kind) {
            0 -> ProductPageKt.crossSellItem(viewModel, onAction, modifier, composer, p_2.U(flags or 1), changedBits)
            else -> ProductPageKt2.crossSellCard(viewModel, onAction, modifier, composer, p_2.U(flags or 1), changedBits)
        }
    }
}
