/*
 * Holds every argument of showCartContent and passes them again in the same order whenever it is
 * invoked with a composer, so the cart content call can be repeated.
 */
package app.cart.ui

import Y.o_2
import Y.p_2
import app.ui.compose4.showCartContent
import cart.CartUiState
import k0.l_2

// Lambda
class ContentLambda(
	private val state: CartUiState,
	private val header: () -> Unit,
	private val footer: () -> Unit,
	private val background: () -> Unit,
	private val leading: () -> Unit,
	private val trailing: (String) -> Unit,
	private val title: (String) -> Unit,
	private val subtitle: () -> Unit,
	private val icon: () -> Unit,
	private val action: () -> Unit,
	private val secondaryAction: () -> Unit,
	private val divider: () -> Unit,
	private val footerAction: () -> Unit,
	private val onDismiss: () -> Unit,
	private val onClick: (String) -> Unit,
	private val modifier: l_2,
	private val changedFlags: Int,
	private val changedFlags1: Int,
	private val defaultFlags: Int
) : Function2<o_2?, Int, Unit> {
	override fun invoke(composer: o_2?, changed: Int) {
		// The changed argument is unused. The first flag word gets bit 0 set before p_2.U, the
		// second passes through p_2.U unchanged, and defaultFlags passes as is.
		showCartContent(
			state,
			header,
			footer,
			background,
			leading,
			trailing,
			title,
			subtitle,
			icon,
			action,
			secondaryAction,
			divider,
			footerAction,
			onDismiss,
			onClick,
			modifier,
			composer,
			p_2.U(changedFlags or 0x1),
			p_2.U(changedFlags1),
			defaultFlags
		)
	}
}
