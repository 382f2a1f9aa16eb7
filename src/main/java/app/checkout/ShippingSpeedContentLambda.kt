/*
 * Supplies the composable content for the recap fragment, with the kind code choosing which block
 * to draw. The kinds form two chains: kind 1 wraps kind 0 in ThemedContent, and any other kind
 * wraps kind 2 in the same way. Kind 0 passes the view model and the help dialog opener to z_2.j,
 * and kind 2 draws PaymentScreen. Nested blocks are made as new instances of this class that share
 * the same fragment.
 */
package app.checkout

import androidx.activity.z_2
import androidx.compose.runtime.Composer

class ShippingSpeedContentLambda(
    private val fragment: RecapFragment,
    private val kind: Int
) : (Composer, Int) -> Unit {

    // Each branch skips its content when the composer reports nothing changed.
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    z_2.j(
                        fragment.viewModel,
                        fragment::openShippingSpeedHelpDialog,
                        null,
                        composer,
                        8,
                        4
                    )
                }
            }
            1 -> {
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ThemedContent(
                        false,
                        ComposableLambdas.create(composer, -1622966148, ShippingSpeedContentLambda(fragment, 0)),
                        composer,
                        48,
                        1
                    )
                }
            }
            2 -> {
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    PaymentScreen(fragment.viewModel, composer, 8)
                }
            }
            else -> {
                if (changed and 0xb == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ThemedContent(
                        false,
                        ComposableLambdas.create(composer, 807665730, ShippingSpeedContentLambda(fragment, 2)),
                        composer,
                        48,
                        1
                    )
                }
            }
        }
    }
}
