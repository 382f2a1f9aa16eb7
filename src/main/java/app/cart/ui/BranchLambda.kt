/*
 * Stores the arguments for one of three screen calls in one two-argument function object, to be
 * invoked later with a composer and a changed value. Each public constructor fills the same slots
 * in its own order and records a branch number. invoke switches on that number, casts each slot
 * back to its type and passes the slots on in the target's order.
 */
package app.cart.ui

import Di.b_2
import Y.o_2
import Y.p_2
import ac.a_2
import app.page.PageViewData
import app.ui.common.UiHelpers
import app.ui.compose4.showCartScreen
import cart.CartViewModel
import k0.d_2
import k0.l_2
import v3.B_2

/**
 * The primary constructor is private, so branch is only ever 0, 1 or 2, and what each slot holds
 * depends on the branch.
 */
class BranchLambda private constructor(
	private val branch: Int,
	private val source: Any?,
	private val parameter: Any?,
	private val callback: Any?,
	private val label: Any?,
	private val secondaryLabel: Function<*>,
	private val leadingContent: Function<*>,
	private val trailingContent: Function<*>,
	private val onSelect: Function1<*, *>,
	private val onDismiss: Function<*>,
	private val modifier: l_2,
	private val changedFlags: Int,
	private val defaultFlags: Int
) : Function2<o_2?, Int, Unit> {
	/**
	 * Branch 0 puts the two String callbacks in onSelect and onDismiss, the only Function1 slots,
	 * and puts onNavigate and onDone in leadingContent and trailingContent. invoke puts them back
	 * in this parameter order.
	 */
	constructor(
		viewModel: CartViewModel,
		onNearBottom: () -> Unit,
		onScrollToTop: () -> Unit,
		onToggleExpand: () -> Unit,
		onRefresh: () -> Unit,
		onUpdateItem: (String) -> Unit,
		onRemoveItem: (String) -> Unit,
		onNavigate: () -> Unit,
		onDone: () -> Unit,
		modifier: l_2,
		changedFlags: Int,
		defaultFlags: Int
	) : this(
		0, viewModel, onNearBottom, onScrollToTop, onToggleExpand, onRefresh, onNavigate,
		onDone, onUpdateItem, onRemoveItem, modifier, changedFlags, defaultFlags
	)

	/**
	 * Branch 1 stores onLoading in onSelect, yet invoke passes it third, right after items,
	 * matching this parameter order.
	 */
	constructor(
		snapshot: PageViewData,
		items: b_2<*>,
		onLoading: (Any?) -> Unit,
		onImage: (String?, Float) -> Unit,
		onScale: (Float, Float) -> Unit,
		onEdit: (Any?, String) -> Unit,
		onDone: (Any?, String?) -> Unit,
		onReplace: (String, Any?, Any?) -> Unit,
		onRename: (String, String) -> Unit,
		modifier: l_2,
		changedFlags: Int,
		defaultFlags: Int
	) : this(
		1, snapshot, items, onImage, onScale, onEdit, onDone, onReplace, onLoading, onRename,
		modifier, changedFlags, defaultFlags
	)

	/**
	 * Branch 2 keeps alignment in callback and reason in label.
	 */
	constructor(
		params: B_2,
		report: String,
		modifier: l_2,
		alignment: d_2,
		reason: String,
		onError: (String) -> Unit,
		onSuccess: (String) -> Unit,
		onRetry: (String) -> Unit,
		onClose: (String) -> Unit,
		onToggle: (String) -> Unit,
		changedFlags: Int,
		defaultFlags: Int
	) : this(
		2, params, report, alignment, reason, onRetry, onClose, onToggle, onError, onSuccess,
		modifier, changedFlags, defaultFlags
	)

	override fun invoke(composer: o_2?, changed: Int) {
		// The incoming changed value is not used; the stored changedFlags get bit 0 set first, so
		// 0x6 becomes 0x7 before p_2.U.
		val f = p_2.U(changedFlags or 0x1)
		when (branch) {
			0 -> showCartScreen(
				source as CartViewModel,
				parameter as (() -> Unit),
				callback as (() -> Unit),
				label as (() -> Unit),
				secondaryLabel as (() -> Unit),
				onSelect as ((String) -> Unit),
				onDismiss as ((String) -> Unit),
				leadingContent as (() -> Unit),
				trailingContent as (() -> Unit),
				modifier,
				composer,
				f,
				defaultFlags
			)

			1 -> UiHelpers.PageContent(
				source as PageViewData,
				parameter as b_2<*>,
				onSelect as ((Any?) -> Unit),
				callback as ((String?, Float) -> Unit),
				label as ((Float, Float) -> Unit),
				secondaryLabel as ((Any?, String) -> Unit),
				leadingContent as ((Any?, String?) -> Unit),
				trailingContent as ((String, Any?, Any?) -> Unit),
				onDismiss as ((String, String) -> Unit),
				modifier,
				composer,
				f,
				defaultFlags
			)

			else -> a_2.j(
				source as B_2,
				parameter as String,
				modifier,
				callback as d_2,
				label as String,
				onSelect as ((String) -> Unit),
				onDismiss as ((String) -> Unit),
				secondaryLabel as ((String) -> Unit),
				leadingContent as ((String) -> Unit),
				trailingContent as ((String) -> Unit),
				composer,
				f,
				defaultFlags
			)
		}
	}
}
