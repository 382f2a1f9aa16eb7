/*
 * Follows a cross-sell product's destination when invoked. Every kind does the same thing: it
 * reads viewModel.destination at call time and passes it straight to onNavigate.
 */
package app.browse

import fentezo.container.CrossSellProduct
import com.lanbedor.fentezo.router.Destination

class DestinationNavigator(
    private val onNavigate: (Destination) -> Unit,
    private val viewModel: CrossSellProduct,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val destination = viewModel.destination
                onNavigate(destination)
            }
            else -> {
                val destination = viewModel.destination
                onNavigate(destination)
            }
        }
    }
}
