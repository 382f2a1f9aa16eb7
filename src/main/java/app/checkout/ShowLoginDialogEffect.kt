/*
 * Effect asking the recap screen to show a message with a login option.
 */
package app.checkout

class ShowLoginDialogEffect(val message: String) : PaymentEffect()
