/*
 * Promotion code and category; voucher marks what Order.findVoucherCode can return.
 */
package app.order.model

data class TrackingPromo(
    val code: String,
    val category: String,
    val voucher: Boolean
)
