/*
 * Extends BaseDialogBuilder with title, message and button helpers. Titles, with or without an
 * icon, are built as a DialogTitleView stored in parts.customTitleView. Each button or message
 * action is wrapped in a CallbackClickListener whose first argument differs per slot (0 negative,
 * 1 message, 2 positive, 3 neutral); when no block is given, null is passed instead. A typical
 * chain sets a title, message and buttons and ends with display().
 */
package app.resources

import android.content.Context
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.dialog.BaseDialogBuilder
import ui.listeners.DialogTitleView

class SmilyDialogBuilder(context: Context) : BaseDialogBuilder(context) {
	/**
	 * themeResId is not used; this only delegates to the one-argument constructor.
	 */
	constructor(context: Context, themeResId: Int) : this(context)

	/**
	 * The value argument is ignored; the default title is the platform's generic alert title
	 * string.
	 */
	override fun applyDefaultTitle(value: Int) {
		setTitleRes(android.R.string.dialog_alert_title)
	}

	fun setNeutralButton(textRes: Int, actionBlock: (() -> Unit)?) = withNeutralButton(
			textRes,
			if (actionBlock != null) CallbackClickListener(3, actionBlock) else null
	) as SmilyDialogBuilder

	/**
	 * Unlike the button setters, this and setNegativeButton return nothing, so they cannot be
	 * chained.
	 */
	fun showMessage(message: String, actionBlock: (() -> Unit)?) {
		withMessageAction(
				message,
				if (actionBlock != null) CallbackClickListener(1, actionBlock) else null
		)
	}

	fun setPositiveButton(textRes: Int, actionBlock: (() -> Unit)?) = withPositiveButton(
			textRes,
			if (actionBlock != null) CallbackClickListener(2, actionBlock) else null
	) as SmilyDialogBuilder

	/** Sets the dialog's message from the string [messageRes]. */
	fun withMessage(@StringRes messageRes: Int) = setMessage(messageRes)

	/** Builds the dialog and shows it. */
	fun display(): androidx.appcompat.app.AlertDialog = show()

	fun setNegativeButton(text: String, actionBlock: (() -> Unit)?) {
		withNegativeButton(
				text,
				if (actionBlock != null) CallbackClickListener(0, actionBlock) else null
		)
	}

	fun setTitleText(title: CharSequence?) {
		// A null title becomes empty text; styled text is shown as its plain string.
		parts.customTitleView = DialogTitleView(context, title?.toString().orEmpty())
	}

	fun setTitleRes(@StringRes titleRes: Int) = setTitleText(context.getString(titleRes))

	fun setTitleResWithIcon(@StringRes titleRes: Int, @DrawableRes iconRes: Int) =
			setTitleWithIcon(iconRes = iconRes, title = context.getString(titleRes))

	fun setTitleWithIcon(@DrawableRes iconRes: Int, title: String) {
		parts.customTitleView = DialogTitleView(context, title, iconRes)
	}

	/**
	 * Routed through setTitleText, so even a plain title replaces any custom title view already
	 * set.
	 */
	override fun setTitle(title: CharSequence?): SmilyDialogBuilder {
		setTitleText(title)
		return this
	}

	/** Title with its icon, from resources; returns this for chaining. */
	fun setTitle(@StringRes titleRes: Int, @DrawableRes iconRes: Int): SmilyDialogBuilder {
		setTitleResWithIcon(titleRes, iconRes)
		return this
	}

	override fun setMessage(@StringRes messageId: Int): SmilyDialogBuilder {
		super.setMessage(messageId)
		return this
	}

	/**
	 * The cast relies on withCustomView returning this same builder.
	 */
	override fun setView(view: View?) = withCustomView(view) as SmilyDialogBuilder

	companion object {
		/**
		 * Zero is the value passed as themeResId at the call sites shown, where it has no effect.
		 */
		const val DEFAULT_STYLE = 0
	}
}
