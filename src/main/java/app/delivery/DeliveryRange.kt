/*
 * Holds an optional minimum and maximum; either bound may be absent.
 */
package app.delivery

data class DeliveryRange(
    val min: Int?,
    val max: Int?,
)
