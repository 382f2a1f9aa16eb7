package app.orders

/**
 * One page of orders, tagged with its page index.
 */
data class OrdersPage (
    val pageIndex: Int,
    val orders: List<OrderData>
)
