// Stand-in for the legacy ProcessOut SDK's payment types (see ProcessOut.kt).
package com.processout.processout_sdk

/** A card as the customer typed it, to be tokenized. */
class Card(val name: String, val number: String, val expMonth: Int, val expYear: Int, val cvc: String)

/** The gateway behind a configuration: its name, the name shown, its logo and its tags. */
class Gateway(val name: String, val displayName: String, val logoUrl: String, val tags: ArrayList<String>)

/** A gateway configured on the project, as an alternative payment method is paid through it. */
class GatewayConfiguration(
    val id: String,
    val name: String,
    val enabled: Boolean,
    val defaultCurrency: String,
    val gateway: Gateway,
)

object ProcessOutExceptions {
    /** The processor refused a card or its payment: its message and error code. */
    open class ProcessOutCardException(message: String, val code: String) : Exception(message)
}
