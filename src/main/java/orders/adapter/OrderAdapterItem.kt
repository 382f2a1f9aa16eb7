package orders.adapter

/** A row of the order history: an order's header or one of its articles. */
sealed class OrderAdapterItem {

    abstract fun areItemsTheSame(other: OrderAdapterItem): Boolean

    abstract fun areContentsTheSame(other: OrderAdapterItem): Boolean

    infix fun isSameType(other: OrderAdapterItem): Boolean = areItemsTheSame(other)

    infix fun isSameItem(other: OrderAdapterItem): Boolean = areContentsTheSame(other)
}
