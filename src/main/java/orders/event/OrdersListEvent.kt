package orders.event

/** One-off events of the order history, read once by the screen. */
sealed class OrdersListEvent {

    /** A tracking or invoice page to show in the screen's web view. */
    data class OpenUrl(val url: String) : OrdersListEvent()

    /** Sent after an article was recovered into the cart. */
    object ReloadOrders : OrdersListEvent()
}
