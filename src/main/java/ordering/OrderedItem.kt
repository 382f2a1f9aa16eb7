package ordering

/** An item that keeps its position in a list. */
open class OrderedItem(@JvmField val index: Int)
