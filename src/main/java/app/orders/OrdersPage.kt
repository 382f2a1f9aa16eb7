package app.orders

import com.lanbedor.api.v2.model.ApiOrder

/**
 * Pairs a page index with the API orders loaded for it.
 */
data class OrdersPage (
    val pageIndex: Int,
    val orders: List<ApiOrder>
)
