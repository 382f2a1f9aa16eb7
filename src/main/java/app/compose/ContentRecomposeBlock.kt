/*
 * Re-runs one of two promo code row composables with the arguments captured at construction: kind
 * 0 calls AddPromoCodeRow and any other kind calls EditPromoCodeRow. The composer comes from each
 * invocation, and the second Int argument is ignored.
 */
package app.compose

import cart.PromoCodeState
import composition.CompositionHandle
import composition.CompositionUtils
import lifecycle.ComposeHelpers
import modifiers.ViewModifier

class ContentRecomposeBlock(
    private val content: PromoCodeState,
    private val block: () -> Unit,
    private val state: ViewModifier,
    private val changed: Int,
    private val extra: Int,
    private val kind: Int,
) : (CompositionHandle, Int) -> Unit {
    override fun invoke(composer: CompositionHandle, unused: Int) {
        when (kind) {
            // The expression changed or 1 sets the lowest bit of the captured mask before
            // updateChangedFlags is applied; for example, changed 4 becomes 5.
            0 -> ComposeHelpers.AddPromoCodeRow(
                content = content,
                block = block,
                state = state,
                composer = composer,
                changed = CompositionUtils.updateChangedFlags(changed or 1),
                extra = extra,
            )
            else -> ComposeHelpers.EditPromoCodeRow(
                content = content,
                block = block,
                state = state,
                composer = composer,
                changed = CompositionUtils.updateChangedFlags(changed or 1),
                extra = extra,
            )
        }
    }
}
