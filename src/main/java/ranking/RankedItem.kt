package ranking

/** An item sorted by its rank; a null rank sorts first. */
open class RankedItem(@JvmField val rank: Comparable<*>?)
