package app.checkout

/** A one-off effect of the checkout that the recap screen turns into a dialog, sheet or screen. */
open class PaymentEffect
