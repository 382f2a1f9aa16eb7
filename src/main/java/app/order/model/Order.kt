/*
 * Holds an order's line items, costs, promotions and chosen methods.
 */
package app.order.model

class Order(
    val orderNumber: String,
    val lineItems: List<PricedCatalogItem>,
    val shippingCost: Money,
    val promotions: List<TrackingPromo>,
    val discountAmount: Money,
    val totalAmount: Money,
    val shippingMethod: String,
    val paymentMethod: String
) {
    /**
     * Returns the code of the first promotion flagged voucher, or null if none is flagged.
     */
    fun findVoucherCode(): String? {
        return promotions.firstOrNull { it.voucher }?.code
    }
}
