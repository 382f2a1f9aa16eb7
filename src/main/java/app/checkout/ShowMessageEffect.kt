/*
 * Effect asking the recap screen to show a plain edition error message.
 */
package app.checkout

class ShowMessageEffect(val message: String) : PaymentEffect()
