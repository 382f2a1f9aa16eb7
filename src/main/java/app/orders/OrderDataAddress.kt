/*
 * Recipient's first and last names with an already formatted address text.
 */
package app.orders

data class OrderDataAddress(
    val firstName: String,
    val lastName: String,
    val formattedAddress: String,
)
