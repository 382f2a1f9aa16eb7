/*
 * Payment effect carrying a required, non-null error message.
 */
package app.checkout

class ErrorState(
    val message: String
) : PaymentEffect()
