package app.orders

import orders.adapter.OrderAdapterItem

/**
 * Screen state: the adapter items plus a loading flag.
 */
data class OrdersList (
    val orderItems: List<OrderAdapterItem>,
    val isLoading: Boolean,
)
