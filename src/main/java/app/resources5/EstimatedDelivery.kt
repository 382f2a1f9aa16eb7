/*
 * Icon resources and text for the standard and express delivery estimates.
 */
package app.resources5

data class EstimatedDelivery(
    val standardIconRes: Int,
    val standardDelivery: String,
    val expressIconRes: Int,
    val expressDelivery: String
)
