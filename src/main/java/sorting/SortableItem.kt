package sorting

/** An item sorted by its key; a null key sorts first. */
open class SortableItem(@JvmField val sortKey: Comparable<*>?)
