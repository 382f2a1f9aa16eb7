package app.lambdas

import app.ui.OptionsSaveEvent

/**
 * A derived-state calculation of the pull-to-refresh loading card (kind 1, the only one built):
 * the card shows its elevation while [refreshing], or once the indicator has been pulled more than
 * half a pixel down.
 */
class ApplyLayoutsContinuation(
    private val refreshing: Boolean,
    private val state: OptionsSaveEvent,
    private val kind: Int,
) : () -> Boolean {
    override fun invoke(): Boolean = refreshing || state.position() > 0.5f
}
