/*
 * Keeps an enabled flag, a content callback and a modifier, and on invoke hands them to one of
 * four calls picked by branch.
 */
package app.cart.ui

import Y.o_2
import Y.p_2
import app.helpers.AppUtils
import app.ui.compose4.showDraftToolbar
import app.ui.compose4.showEmptyCartState
import com.bumptech.glide.d_2
import k0.l_2

class FlagLambda(
	private val enabled: Boolean,
	private val content: () -> Unit,
	private val modifier: l_2,
	private val changedFlags: Int,
	private val defaultFlags: Int,
	private val branch: Int
) : Function2<o_2?, Int, Unit> {
	override fun invoke(composer: o_2?, changed: Int) {
		// Values 0, 1 and 2 each pick one target, and any other value reaches SaveButton; every
		// branch ignores changed and sets bit 0 of changedFlags.
		when (branch) {
			0 -> showEmptyCartState(
				enabled,
				content,
				modifier,
				composer,
				p_2.U(changedFlags or 0x1),
				defaultFlags
			)

			1 -> d_2.d(
				enabled,
				content,
				modifier,
				composer,
				p_2.U(changedFlags or 0x1),
				defaultFlags
			)

			2 -> showDraftToolbar(
				enabled,
				content,
				modifier,
				composer,
				p_2.U(changedFlags or 0x1),
				defaultFlags
			)

			else -> AppUtils.SaveButton(
				enabled,
				content,
				modifier,
				composer,
				p_2.U(changedFlags or 0x1),
				defaultFlags
			)
		}
	}
}
