package app.support

/**
 * What the support screen shows of the live chat: [isVisible] when the chat bot is offered,
 * [isLoading] while that is being worked out.
 */
data class AddressFragment(val isLoading: Boolean, val isVisible: Boolean)
