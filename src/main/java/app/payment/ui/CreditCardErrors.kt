/*
 * One error message per card field; an empty string means no error.
 */
package app.payment.ui

data class CreditCardErrors(
    val cardNumberError: String,
    val expirationDateError: String,
    val cvvError: String,
    val cardHolderNameError: String
)
